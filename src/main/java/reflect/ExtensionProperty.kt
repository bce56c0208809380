/*
 * Extension property type with no members beyond MemberExtensionProperty.
 */
package reflect

interface ExtensionProperty<T, V> : MemberExtensionProperty<T, V> {
}
