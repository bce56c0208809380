/*
 * Function member whose result type is fixed to Unit; PropertySetter builds on it.
 */
package reflect

interface UnitFunctionMember<V> : FunctionMember<Unit> {
}
