package app.util

/** Row kinds of FcFile.fileType in the grouped file lists. */
object SimilarVm {
    const val GROUP_TITLE = 0

    fun fileTypeName(fileType: Int): String = if (fileType == GROUP_TITLE) "GROUP_TITLE" else fileType.toString()
}
