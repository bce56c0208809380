/*
 * Holds objects in a linked list and answers membership with a linear, equals-based scan.
 */
package app.registry;

import java.util.LinkedList;

public class ObjectRegistry<T> {
    public final LinkedList<Object> items = new LinkedList<>();
    public final Object lock = new Object();

    public final boolean contains(Object o) {
        return items.contains(o);
    }
}
