/*
 * Exposes a ListIterator through the MutableListIterator interface. Navigation and index queries
 * forward to the delegate, so the cursor position belongs to it, while add, remove and set always
 * throw UnsupportedOperationException and leave the list unchanged.
 */
package app.readonly

class ReadOnlyListIterator<E>(
    private val delegate: ListIterator<E>,
) : MutableListIterator<E> {
    override fun hasNext(): Boolean = delegate.hasNext()
    override fun hasPrevious(): Boolean = delegate.hasPrevious()
    override fun next(): E = delegate.next()
    override fun nextIndex(): Int = delegate.nextIndex()
    override fun previous(): E = delegate.previous()
    override fun previousIndex(): Int = delegate.previousIndex()
    override fun add(element: E) { throw UnsupportedOperationException("Operation is not supported for read-only collection") }
    override fun remove() { throw UnsupportedOperationException("Operation is not supported for read-only collection") }
    override fun set(element: E) { throw UnsupportedOperationException("Operation is not supported for read-only collection") }
}
