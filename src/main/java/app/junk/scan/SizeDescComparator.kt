package app.junk.scan

// Orders files newest first by last-modified time.
object SizeDescComparator : (FcFile, FcFile) -> Int {

    override fun invoke(leftFile: FcFile, rightFile: FcFile): Int {
        // Swapping the operands gives the descending order; equal times compare as 0.
        return rightFile.lastModified.compareTo(leftFile.lastModified)
    }
}
