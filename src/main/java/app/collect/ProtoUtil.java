package app.collect;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoUtil {

  /**
   * A predicate on {@code int} values.
   */
  public interface Predicate {
    boolean test(int value);
  }

  /** An interface for objects which have a number. */
  public interface Numbered {
    /** Returns the number associated with this object. */
    int getNumber();
  }

  /**
   * UTF-8 character set.
   */
  public static final Charset UTF_8;

  /**
   * An empty byte array constant.
   */
  public static final byte[] EMPTY_BYTES;

  /**
   * Same value as Boolean.hashCode(boolean).
   */
  public static int hashBoolean(boolean b) {
    return b ? 1231 : 1237;
  }

  /**
   * Same value as Long.hashCode(long).
   */
  public static int hashLong(long l) {
    // Folds the high 32 bits onto the low ones. For example, 1L << 32 hashes to 1.
    return (int) (l ^ (l >>> 32));
  }

  /**
   * A random-access {@code List} that can be made immutable.
   */
  public interface ProtoList<E> extends List<E>, RandomAccess {

    /**
     * Makes this list immutable. All subsequent modifications will throw an {@link
     * UnsupportedOperationException}.
     */
    void makeImmutable();

    /**
     * Returns whether this list is mutable.
     */
    boolean isMutable();

    /**
     * Returns a mutable clone of this list with the specified {@code capacity}.
     */
    ProtoList<E> mutableCopy(int capacity);
  }

  /**
   * A {@link ProtoList} of integers, which must also implement {@link RandomAccess}.
   */
  public interface IntList extends ProtoList<Integer> {
  }

  /**
   * Provides a view of a {@code List<F>} of another type {@code F}.
   */
  public static class TransformingList<F, T> extends AbstractList<T> {

    /**
     * Transformation function to provide the view.
     */
    public interface Function<F, T> {
      T apply(F from);
    }

    /**
     * A live, read-only view. Only get and size are overridden, so AbstractList rejects writes
     * with UnsupportedOperationException. Nothing is cached, so function runs again on every get.
     */
    public final List<F> list;
    public final Function<F, T> function;

    public TransformingList(List<F> list, Function<F, T> function) {
      this.list = list;
      this.function = function;
    }

    @Override
    public T get(int index) {
      return function.apply(list.get(index));
    }

    @Override
    public int size() {
      return list.size();
    }
  }

  static {
    Charset.forName("US-ASCII");
    UTF_8 = Charset.forName("UTF-8");
    Charset.forName("ISO-8859-1");
    // A zero-length array has no slots to write, so sharing one instance is harmless.
    EMPTY_BYTES = new byte[0];

    ByteBuffer.wrap(EMPTY_BYTES);
    SimilarVm.newInstance(EMPTY_BYTES, 0, 0, false);
  }
}
