package app.junk.scan

import app.permission.PermissionUtil
import java.util.Comparator

/**
 * Swaps o1 and o2 to give the reverse of AscendingByE on fc.
 */
class DescendingByE : Comparator<FcFile> {
    override fun compare(o1: FcFile, o2: FcFile): Int = PermissionUtil.compare(o2.fc, o1.fc)
}
