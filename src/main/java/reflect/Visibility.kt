/*
 * The four visibility levels that CallableMember.getVisibility can report.
 */
package reflect

enum class Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
