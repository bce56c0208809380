/*
 * A readable property that can also be written, either through set or through a setter returning
 * Unit.
 */
package reflect

interface PropertyMember<V> : ReadableProperty<V> {
    fun getSetter(): PropertySetter<V>?

    fun set(value: V)

    interface PropertySetter<V> : UnitFunctionMember<V>, Function1<V, Unit> {
    }
}
