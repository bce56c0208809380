/*
 * Matches rows that share the bean's type but are neither title nor bottom rows.
 */
package app.clean.files

import app.junk.scan.FcFile

class TypeMatchFilter(
    private val bean: FcFile
) : Function1<FcFile, Boolean> {
    override fun invoke(it: FcFile) =
        bean.type == it.type && !it.isTitle && !it.isShowBottom
}
