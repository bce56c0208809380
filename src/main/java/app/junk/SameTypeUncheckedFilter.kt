/*
 * Predicate matching non-title items whose type equals that of item.
 */
package app.junk

class SameTypeUncheckedFilter(private val item: JunkInfo) : Function1<JunkInfo, Boolean> {
    override fun invoke(junkInfo: JunkInfo): Boolean {
        return item.type == junkInfo.type && !junkInfo.isTitle
    }
}
