/*
 * A property read with no receiver; get, a call as a no-argument function or the getter yields the
 * value, and getDelegate gives the delegate.
 */
package reflect

interface ReadableProperty<V> : PropertyBase<V>, Function0<V> {

    fun get(): V

    fun getDelegate(): Any?

    fun getGetter(): PropertyGetter<V>?

    interface PropertyGetter<V> : PropertyBase.PropertyAccessor<V>, Function0<V> {
    }
}
