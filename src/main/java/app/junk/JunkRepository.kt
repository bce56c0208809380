package app.junk

/**
 * The scanned junk rows of the last scan, without the header row: the scan screen fills it, the
 * list groups read their check state from it and the clean screen deletes its checked rows.
 */
object JunkRepository {
    val items: MutableList<JunkInfo> = arrayListOf()
}
