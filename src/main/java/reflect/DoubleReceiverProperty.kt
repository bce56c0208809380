/*
 * A property read through two receivers; both the property and its getter act as two-argument
 * functions.
 */
package reflect

interface DoubleReceiverProperty<D, E, V> : PropertyBase<V>, Function2<D, E, V> {

    fun getGetter(): DoubleReceiverGetter<D, E, V>?

    interface DoubleReceiverGetter<D, E, V> : PropertyBase.PropertyAccessor<V>, Function2<D, E, V> {
    }
}
