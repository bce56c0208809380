/*
 * Keeps a growable list of ints in a plain int array plus a count, boxing to Integer only at the
 * List interface. Only the first size slots hold list data; the rest of the array is spare
 * capacity. get, set and remove check the index against size, not the array length. Mutators call
 * ensureMutable before touching the array. EMPTY is one shared zero-length instance that is marked
 * not mutable when the class loads.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * An implementation of {@link ProtoUtil.ProtoList} on top of a primitive array.
 */
public final class IntArrayList extends AbstractProtoList
  implements ProtoUtil.IntList, RandomAccess, PrimitiveList {

  public static final IntArrayList EMPTY = new IntArrayList(new int[0], 0);

  static {
    // EMPTY is shared by every user, so it is marked not mutable once, right after it is built.
    EMPTY.mutable = false;
  }

  /**
   * Slots from size up to elements.length - 1 are spare capacity and hold no list data.
   */
  public int[] elements;
  public int size;

  /** Constructs a new mutable {@code IntArrayList} with default capacity. */
  public IntArrayList() {
    this(new int[10], 0);
  }

  /**
   * Constructs a new mutable {@code IntArrayList} with {@code size}
   * elements contained in {@code data}.
   */
  public IntArrayList(int[] data, int size) {
    // The given array is used as is, not copied. size must not exceed data.length.
    elements = data;
    this.size = size;
  }

  /**
   * Adds the specified element to the end of this list.
   */
  @Override
  public boolean add(Object o) {
    // Unboxing makes a null argument throw NullPointerException and a non-Integer throw
    // ClassCastException.
    addInt((Integer) o);
    return true;
  }

  /**
   * Like {@link #add} but primitive-typed.
   *
   * <p>Appends the specified element to the end of this list.
   */
  public void addInt(int element) {
    ensureMutable();
    // When the array is full, it is replaced by a new one of the length returned by grow, and the
    // live prefix is copied over. Otherwise the write goes into spare capacity.
    if (size == elements.length) {
      int length = f1.NotificationManagerHolder.grow(size, 3, 2, 1);
      int[] temp = new int[length];
      System.arraycopy(elements, 0, temp, 0, size);
      elements = temp;
    }

    elements[size++] = element;
  }

  @Override
  public void add(int index, Object o) {
    int element = (Integer) o;
    ensureMutable();

    // index equal to size is allowed and appends.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    // Example: [5,6,7] with spare room and add(1, 9) moves 6 and 7 right by one slot, then writes
    // 9, giving [5,9,6,7].
    if (size < elements.length) {
      // Shift everything over to make room
      System.arraycopy(elements, index, elements, index + 1, size - index);
    } else {
      // With no room left, growing and shifting happen in one pass. Elements before index keep
      // their slots in the new array; the rest move one slot further on.
      int length = f1.NotificationManagerHolder.grow(size, 3, 2, 1);
      int[] temp = new int[length];
      // Copy the first part directly
      System.arraycopy(elements, 0, temp, 0, index);
      // Copy the rest shifted over by one to make room
      System.arraycopy(elements, index, temp, index + 1, size - index);
      elements = temp;
    }

    elements[index] = element;
    size++;
    modCount++;
  }

  @Override
  public boolean addAll(Collection collection) {
    ensureMutable();

    Objects.requireNonNull(collection);

    // Other collection types fall back to the parent class's element-by-element add.
    if (!(collection instanceof IntArrayList)) {
      return super.addAll(collection);
    }

    IntArrayList list = (IntArrayList) collection;
    if (list.size == 0) {
      return false;
    }

    // This is the headroom left before size would pass Integer.MAX_VALUE. A larger total could not
    // be indexed by an int.
    int overflow = Integer.MAX_VALUE - size;
    if (overflow < list.size) {
      // We can't actually represent a list this large.
      throw new OutOfMemoryError();
    }

    int newSize = size + list.size;
    // The array grows to exactly the needed length, leaving no spare capacity.
    if (newSize > elements.length) {
      elements = Arrays.copyOf(elements, newSize);
    }

    // Copies straight from the other list's backing array; only its first list.size slots are
    // read.
    System.arraycopy(list.elements, 0, elements, size, list.size);
    size = newSize;
    modCount++;
    return true;
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) != -1;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Lists that are not IntArrayList are compared by the parent's equals.
    if (!(o instanceof IntArrayList)) {
      return super.equals(o);
    }

    IntArrayList other = (IntArrayList) o;
    if (size != other.size) {
      return false;
    }

    int[] otherElements = other.elements;
    for (int i = 0; i < size; i++) {
      if (elements[i] != otherElements[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same recurrence as List.hashCode. Example: [1, 2] gives (1*31+1)*31+2 = 994.
    int result = 1;
    for (int i = 0; i < size; i++) {
      result = result * 31 + elements[i];
    }
    return result;
  }

  @Override
  public Object get(int index) {
    return getInt(index);
  }

  /**
   * Like {@link #get} but primitive-typed.
   */
  public int getInt(int index) {
    // Without this check, indexes between size and the array length would return leftover values
    // from spare slots.
    checkIndex(index);
    return elements[index];
  }

  @Override
  public int indexOf(Object o) {
    // null and other boxed types return -1 instead of throwing, so contains gives false for them.
    if (!(o instanceof Integer)) {
      return -1;
    }

    int element = (Integer) o;
    for (int i = 0, length = size; i < length; i++) {
      if (elements[i] == element) {
        return i;
      }
    }

    return -1;
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    checkIndex(index);
    int value = elements[index];
    // Removing the last element needs no shift. Its old value stays in the array beyond size.
    if (index < size - 1) {
      System.arraycopy(elements, index + 1, elements, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ensureMutable();
    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    // Example: size 5 and removeRange(1, 3) copy indexes 3 and 4 down to 1 and 2, and size becomes
    // 3.
    System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex);
    size -= (toIndex - fromIndex);
    modCount++;
  }

  @Override
  public Object set(int index, Object o) {
    int element = (Integer) o;
    ensureMutable();
    checkIndex(index);
    int previous = elements[index];
    elements[index] = element;
    return previous;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public ProtoUtil.ProtoList mutableCopy(int capacity) {
    // The capacity must hold every live element. A larger value leaves zero-filled spare room
    // after them.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    return new IntArrayList(Arrays.copyOf(elements, capacity), size);
  }

  public final void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  public final String outOfBoundsMessage(int index) {
    return f1.StringHelper.concat("Index:", index, ", Size:").append(size).toString();
  }
}
