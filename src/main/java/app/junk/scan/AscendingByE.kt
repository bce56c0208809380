package app.junk.scan

import app.permission.PermissionUtil
import java.util.Comparator

/**
 * Passes o1.fc first; DescendingByE swaps the arguments to reverse this.
 */
class AscendingByE : Comparator<FcFile> {
    override fun compare(o1: FcFile, o2: FcFile): Int = PermissionUtil.compare(o1.fc, o2.fc)
}
