/*
 * Wraps an iterator as MutableIterator, forwarding reads and throwing
 * UnsupportedOperationException from remove.
 */
package app.readonly

class ReadOnlyIterator<E>(
    private val delegate: Iterator<E>,
) : MutableIterator<E> {
    override fun hasNext(): Boolean = delegate.hasNext()
    override fun next(): E = delegate.next()
    override fun remove() { throw UnsupportedOperationException("Operation is not supported for read-only collection") }
}
