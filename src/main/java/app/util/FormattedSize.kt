/*
 * Pairs a size number with its unit; fullText and toString both render them as "size unit".
 */
package app.util

data class FormattedSize(
  val size: Float,
  val unit: String
) {
    // 把数值直接转成字符串
    fun sizeText(): String = size.toString()

    // 拼好带空格的完整字符串
    fun fullText(): String = "${size} $unit"

    // 打印时直接得到格式化好的结果
    override fun toString(): String = "${size} $unit"
}
