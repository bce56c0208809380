/*
 * A property read through one receiver; both the property and its getter act as one-argument
 * functions.
 */
package reflect

interface MemberExtensionProperty<T, V> : PropertyBase<V>, Function1<T, V> {

    fun getGetter(): MemberExtensionGetter<T, V>?

    interface MemberExtensionGetter<T, V> : PropertyBase.PropertyAccessor<V>, Function1<T, V> {
    }
}
