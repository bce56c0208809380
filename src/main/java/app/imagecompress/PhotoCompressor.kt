/*
 * Re-encodes photos as JPEG copies in a Compress folder under the external cache directory and
 * streams each original paired with its copy. compressPhotos drives the flow: for each photo it
 * names and creates an output file with createCompressFile, decodes the photo through Glide, then
 * writes it with saveBitmapAsJpeg. Results travel over a rendezvous channel, so work on the next
 * photo waits until the consumer has taken the previous pair.
 */
package app.imagecompress

import android.content.Context
import android.graphics.Bitmap
import app.photo.PhotoFile
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

object PhotoCompressor {
    @JvmField
    val timestampFormat = SimpleDateFormat("yyyyMMddHHmmss")

    fun createCompressFile(context: Context, baseName: String): File {
        var fileName = "${baseName}_${timestampFormat.format(Date(System.currentTimeMillis()))}.jpg"
        // Keeps the last 255 characters so the timestamp and extension survive; a 300-character
        // name loses its first 45.
        if (fileName.length > 255) {
            fileName = fileName.substring(fileName.length - 255)
        }
        val outputFile = File(File(context.externalCacheDir, "Compress"), fileName)
        try {
            // Creation failures are only printed and the File is returned anyway, so callers check
            // exists before use.
            if (!outputFile.parentFile.exists()) {
                if (outputFile.parentFile.mkdirs() && !outputFile.exists()) {
                    outputFile.createNewFile()
                }
            } else if (!outputFile.exists()) {
                outputFile.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputFile
    }

    @Throws(IOException::class)
    fun saveBitmapAsJpeg(bitmap: Bitmap, file: File) {
        val outputStream = ByteArrayOutputStream()
        // Quality is 45 out of 100, and the whole JPEG is built in memory before being written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 45, outputStream)
        FileOutputStream(file).use {
            it.write(outputStream.toByteArray())
            it.flush()
        }
    }

    fun compressPhotos(
        scope: CoroutineScope,
        context: Context,
        photos: List<PhotoFile>
    ): ReceiveChannel<Pair<PhotoFile, PhotoFile.UnparentedFile>> = scope.produce(
        block = {
            val requestManager = Glide.with(context)
            for (photo in photos) {
                try {
                    val fileName = File(photo.path).nameWithoutExtension
                    val outputFile = createCompressFile(context, fileName)
                    // Skips the photo when createCompressFile could not make the file.
                    if (outputFile.exists() && outputFile.isFile) {
                        // Blocks for at most 5000 ms on a full-size decode; a timeout throws and
                        // is caught below, which skips that photo.
                        val bitmap = requestManager.asBitmap()
                            .load(photo.path)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get(5000L, TimeUnit.MILLISECONDS)
                        saveBitmapAsJpeg(bitmap, outputFile)
                        if (outputFile.length() > 0) {
                            val result = Pair(
                                photo,
                                PhotoFile.UnparentedFile(
                                    outputFile.absolutePath,
                                    outputFile.length()
                                )
                            )
                            send(result)
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        },
        context = Dispatchers.IO,
        capacity = Channel.RENDEZVOUS,
    )
}
