/*
 * Matches an FcFile only when its path is exactly equal to path.
 */
package app.junk.scan

class PathEqualsPredicate(val path: String) : Function1<FcFile, Boolean> {

    override fun invoke(file: FcFile): Boolean {
        return file.path == path
    }

}
