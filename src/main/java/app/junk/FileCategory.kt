/*
 * File kinds a file can be sorted into, plus NULL.
 */
package app.junk

//文件类型:
enum class FileCategory { //音频,视频,图片,APK,文档,其它
    VIDEO,
    AUDIO,
    IMAGE,
    APK,
    DOCUMENT,
    OTHER,
    NULL,
}
