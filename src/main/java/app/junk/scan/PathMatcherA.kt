/*
 * Predicate that is true when an FcFile's fpath exactly equals path.
 */
package app.junk.scan

class PathMatcherA(val path: String) : (FcFile) -> Boolean {
    override fun invoke(it: FcFile): Boolean = it.fpath == path
}
