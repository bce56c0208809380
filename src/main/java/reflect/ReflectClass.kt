/*
 * Type for a class of T that combines Classifier and annotation access and adds no members.
 */
package reflect

interface ReflectClass<T> : Classifier, AnnotatedElement {
}
