/*
 * Returns true only for plain file rows: not header, group title or footer.
 */
package app.junk

object JunkNotGroupedFilter : (JunkInfo) -> Boolean {
    override fun invoke(junkInfo: JunkInfo): Boolean {
        return !junkInfo.isTitle && !junkInfo.isTop && !junkInfo.isBottom
    }
}
