/*
 * Groups images whose hashes are close and turns those groups into selectable duplicate results
 * with size totals. performList decodes each image, hashes a 32×32 thumbnail and files its path
 * into groups under the first key within 9 differing bits, reporting progress up to 990 of 1000.
 * Afterwards collectDuplicates builds a GroupItem for every group with more than one path, posts
 * sizes and counts to LiveData, sets progress to 1000 and shows the completion notifier. All state
 * lives in one shared instance: running and totalCount must be set before scanning, and collection
 * comes after every scan.
 */
package app.similar

import androidx.core.os.bundleOf
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import app.common.isNighModel
import app.notify.NotificationHelper
import app.notify.createLoadingIntent
import app.util.sizeOfFile
import com.bumptech.glide.request.RequestOptions
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import kotlinx.coroutines.*
import media.MediaSource
import similar.GroupItem
import similar.ImageItem
import similar.SimilarItem
import java.io.File
import java.io.FileInputStream

class SimilarShareData {
    val logTag = SimilarShareData::class.simpleName

    /**
     * Checked before each image in performList and at the start of collectDuplicates. While it is
     * false, neither does any work.
     */
    var running: Boolean = false
    //是否放在后台
    var inBackground: Boolean = false
    //第一次进度
    var firstProgress: Boolean = false

    val hasher = ImageHasher()
    //扫描出的文件结果
    val groups = linkedMapOf<Long, MutableList<String>>()

    //合并后的结果
    val results = ArrayList<SimilarItem>()
    /**
     * Scan progress on a 0–1000 scale: scanning stops at 990 and collectDuplicates posts 1000.
     */
    val progress = MutableLiveData(0)
    /**
     * Number of images expected across all performList calls, used as the progress denominator.
     */
    var totalCount: Int = 0

    //所有检查到的照片
    var fileCount: Int = 0
    /**
     * Summed in collectDuplicates, and only over files in groups of two or more paths.
     */
    var totalSize = 0L//所有照片的大小
    //重复的照片
    val sizeLiveData = MutableLiveData(0L)
    //重复的大小
    var duplicateSize = 0L
    val duplicateSizeLiveData = MutableLiveData(0L)
    //组的大小
    var groupSize: Long = 0
    //重复的数量
    val countLiveData = MutableLiveData(0)

    /**
     * Incremented once per file in each multi-path group, like fileCount, and posted through
     * countLiveData.
     */
    var count = 0

    var job: Job? = null

    init {
        RequestOptions().override(32, 32)
    }

    /**
     * Scans the chunk images[max] without delay, and only once pos exceeds max. For pos 5 and max
     * 4 it scans images[4]; for pos 4 it does nothing.
     */
    suspend fun performListAt(pos: Int, images: List<List<MediaSource>>, max: Int) {
        if (pos > max) {
            if (images[max].isNotEmpty()) {
                performList(images[max], false)
            }
        }
    }

    /**
     * Images handled so far across every performList call, failed ones included.
     */
    var processed = 0

    /**
     * Must run after scanning has finished, because it reads groups without taking the map's lock.
     * Groups holding a single path are skipped.
     */
    suspend fun collectDuplicates(context: Context) {
        if (!running) {
            return
        }

        for ((_, dupList) in groups) {
            //重复项>1
            if (dupList.size > 1) {
                val itemList = ArrayList<ImageItem>()
                var groupTotal = 0L
                for (index in dupList.indices) {
                    val path = dupList[index]
                    val option = File(path)
                    //计算总文件大小
                    totalSize += option.sizeOfFile()
                    ++fileCount
                    //计算重复的文件大小
                    groupTotal += option.sizeOfFile()
                    groupSize += option.sizeOfFile()
                    count += 1
                    val fileName = option.name
                    // Each file becomes an ImageItem that carries its name, path and size from
                    // sizeOfFile.
                    val item = ImageItem(1, true, null, fileName, path, option.sizeOfFile())
                    itemList.add(item)
                }
                // Items whose dateModified is 0 are dropped here, but their sizes were already
                // added to groupTotal and the totals above.
                itemList.removeAll(ZeroSizeFilter)
                if (itemList.size > 1) {
                    // Descending by dateModified, so index 0 is the item that stays unselected
                    // below.
                    itemList.sortWith(SizeDescComparator())

                }
                // Index 0 is deselected as the copy to keep, and every other item adds its
                // dateModified to duplicateSize. With items [a, b, c], only b and c are counted.
                itemList.forEachIndexed { index, image ->
                    if (index != 0) {
                        duplicateSize += image.dateModified

                    } else {
                        image.selected = false
                    }
                }
                // Added even when filtering left fewer than two items.
                results.add(GroupItem(2, true, "", groupTotal, itemList))


            }
        }
        //重复标题设置
        for (index in results.indices) {
            (results[index] as GroupItem).title = context.getString(R.string.duplicate_number, (results[index] as GroupItem).images.size.toString())
        }
        // postValue lets these updates come from a background coroutine.
        sizeLiveData.postValue(totalSize)
        //重复大小
        duplicateSizeLiveData.postValue(duplicateSize)
        countLiveData.postValue(count)
        // 1000 marks completion, above the 990 ceiling used while scanning.
        scrollProgress(1000)
        withContext(Dispatchers.Main) { SimilarCompleteNotifier(this@SimilarShareData, context).show() }

    }

    /**
     * Files each image's path into groups in list order. A failure on one image is logged and the
     * loop moves on, and that image still counts toward progress.
     */
    suspend fun performList(images: List<MediaSource>, delay: Boolean) {
        for (item in images) {
            if (!running) {
                break
            }
            if (delay) {
                //300毫秒延迟
                kotlinx.coroutines.delay(300)
            }
            try {
                //解码照片
                val filePath = item.realPath
                var bitmap: Bitmap? = null
                try {
                    // A decode failure is logged and leaves bitmap null.
                    bitmap = FileInputStream(filePath).use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 32, 32)
                bitmap?.recycle()
                //hash值
                val hash = hasher.hash(thumbnail)
                // The chunks are scanned in parallel, so the lookup and the insert hold the map's
                // lock together.
                synchronized(groups) {
                // null means no existing group matched.
                var key: Long? = null
                for ((k, _) in groups) {
                    // Keys are tried in insertion order, and the first within 9 differing bits
                    // wins. For example, hash 0b1011 against key 0b0010 gives xor 0b1001, which
                    // has two set bits, so the image joins that group. Images are compared only
                    // with the group key, never with other members.
                    if (java.lang.Long.bitCount(hash xor k) <= 9) {
                        key = k
                        break
                    }
                }
                if (key == null) {
                    // A new group is keyed by this image's own hash.
                    groups[hash] = mutableListOf(item.realPath)
                } else {
                    groups[key]?.add(item.realPath)
                }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //扫描总数
            val done = synchronized(this) { ++processed }
            // Scales to 0–990. With totalCount 200, the 50th image gives 50 / 200 × 990 = 247.5,
            // which is truncated to 247.
            scrollProgress((done.toFloat() / totalCount * 990).toInt())
        }

    }

    /**
     * Posts value to progress and, while inBackground, rebuilds the whole progress notification
     * and posts it again. A new MainScope is created on every call.
     */
    fun scrollProgress(value: Int) {
        MainScope().launch(Dispatchers.Main) {
            progress.postValue(value)
            if (inBackground) {
                //更新进度通知
                val context = App.context
                val notificationManager = NotificationHelper.instance.notificationManager
                val channelId = "SIMILAR SCAN PROGRESS Id"
                val channelName = "SIMILAR SCAN PROGRESS"
                //notification show
                val builder: NotificationCompat.Builder
                // Channels exist from O onward. Registering the same channel id on every call does
                // not create a second channel.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mChannel = NotificationChannel(channelId, channelName,
                            NotificationManager.IMPORTANCE_DEFAULT)
                    mChannel.description = channelName
                    mChannel.setShowBadge(false)
                    mChannel.enableVibration(false)
                    mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                    mChannel.setSound(null, null)
                    mChannel.setBypassDnd(false)
                    notificationManager.createNotificationChannel(mChannel)
                }
                // Progress bars use 1000 as their max to match the progress scale. The text shows
                // value / 10 in whole percent, so 247 reads 24%.
                val progressHeight = 1000
                val contentViewBase = RemoteViews(context.packageName, R.layout.noti_progress_similar)
                val contentViewExpend = RemoteViews(context.packageName, R.layout.noti_progress_height_similar)
                val progressText = context.getString(R.string.noti_similar_progress_height_content)
                val params = bundleOf(
                        "from" to 4
                )
                // Tapping opens SimilarScanningFragment through createLoadingIntent with from = 4.
                // Request code 2003 matches the notification id.
                val viewIntent = createLoadingIntent(
                        context, 2003, R.id.SimilarScanningFragment, params)
                contentViewExpend.setTextViewText(R.id.tv_app_name, context.getString(R.string.app_name))
                contentViewExpend.setTextViewText(R.id.tv_top, progressText)
                contentViewExpend.setProgressBar(R.id.progress_bar, progressHeight, value, false)
                contentViewExpend.setTextViewText(R.id.tv_progress, "${value / 10}%")
                contentViewBase.setProgressBar(R.id.progress_bar, progressHeight, value, false)
                contentViewBase.setTextViewText(R.id.tv_progress, "${value / 10}%")
                contentViewBase.setTextViewText(R.id.tv_top, progressText)
                //13+ hide icon
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    contentViewBase.setViewVisibility(R.id.ic_icon, View.GONE)
                }
                // The layout pair depends on the SDK level and on dark mode. On Q and above outside
                // dark mode, both collapsed and expanded views use the tall layout.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    //v31
                    builder = NotificationCompat.Builder(context, channelId)
                    // From S onward the collapsed view is the short base layout, and only the
                    // expanded view is tall.
                    builder.setCustomBigContentView(contentViewExpend)
                    builder.setCustomContentView(contentViewBase)
                } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isNighModel) {
                    //v29
                    builder = NotificationCompat.Builder(context, channelId)
                    builder.setCustomBigContentView(contentViewExpend)
                    builder.setCustomContentView(contentViewExpend)
                } else {
                    builder = NotificationCompat.Builder(context, channelId)
                    // Below Q, or in night mode on Q and R, both views use the base layout.
                    builder.setCustomBigContentView(contentViewBase)
                    builder.setCustomContentView(contentViewBase)
                }
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                builder.setAutoCancel(true)
                builder.setContentText(progressText)
                builder.setSound(null)
                builder.setSmallIcon(R.drawable.ic_noti_icon)
                builder.setChannelId(channelId)
                builder.setContentIntent(viewIntent)
                val notification = builder.build()
                // The fixed id 2003 makes each update replace the previous notification.
                notificationManager.notify(2003, notification)
                if (firstProgress) {
                    firstProgress = false
                }
            }
        }
    }


    companion object {

        /**
         * The getter is renamed so it does not clash with the explicit getInstance() used by Java
         * callers. Both return the same lazily created instance.
         */
        @get:JvmName("instanceValue")
        val instance: SimilarShareData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SimilarShareData() }

        @JvmStatic
        fun getInstance(): SimilarShareData = instance
    }

}
