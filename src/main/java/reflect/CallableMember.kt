/*
 * Describes a callable declaration: its name, parameters, return type, visibility and modifiers.
 * It can be invoked with positional arguments through call or with a map through callBy.
 */
package reflect

interface CallableMember<R> : AnnotatedElement {

    fun call(vararg args: Any?): R

    fun callBy(args: Map<Any, Any?>): R

    fun getName(): String?

    fun getParameters(): List<Any?>?

    fun getReturnType(): TypeRef?

    fun getTypeParameters(): List<Any?>?

    fun getVisibility(): Visibility?

    fun isAbstract(): Boolean

    fun isFinal(): Boolean

    fun isOpen(): Boolean

    fun isSuspend(): Boolean
}
