/*
 * Shared base for property descriptions; it adds const and lateinit checks, and its accessors are
 * function members.
 */
package reflect

interface PropertyBase<V> : CallableMember<V> {

    fun isConst(): Boolean

    fun isLateinit(): Boolean

    interface PropertyAccessor<V> : FunctionMember<V>
}
