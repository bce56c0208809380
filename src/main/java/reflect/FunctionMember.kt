/*
 * A callable that is also a Kotlin Function and adds checks for the external, infix, inline and
 * operator modifiers.
 */
package reflect

interface FunctionMember<R> : CallableMember<R>, Function<R> {
    fun isExternal(): Boolean

    fun isInfix(): Boolean

    fun isInline(): Boolean

    fun isOperator(): Boolean

    override fun isSuspend(): Boolean
}
