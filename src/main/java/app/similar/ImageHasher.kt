package app.similar

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.PI
import kotlin.math.cos

/**
 * Perceptual hash of an image: the 8x8 lowest frequencies of the discrete cosine transform of its
 * 32x32 grey levels, one bit per frequency, set when the coefficient is above the mean of the 63
 * non-constant ones. Similar images differ in few bits.
 */
class ImageHasher {

    fun hash(bitmap: Bitmap): Long {
        val scaled = if (bitmap.width == SIZE && bitmap.height == SIZE) bitmap
        else Bitmap.createScaledBitmap(bitmap, SIZE, SIZE, true)
        val grey = Array(SIZE) { y ->
            DoubleArray(SIZE) { x ->
                val c = scaled.getPixel(x, y)
                0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)
            }
        }
        val dct = Array(LOW) { v ->
            DoubleArray(LOW) { u ->
                var sum = 0.0
                for (y in 0 until SIZE) {
                    for (x in 0 until SIZE) {
                        sum += grey[y][x] * COS[u][x] * COS[v][y]
                    }
                }
                sum
            }
        }
        var total = 0.0
        for (v in 0 until LOW) for (u in 0 until LOW) if (u != 0 || v != 0) total += dct[v][u]
        val mean = total / (LOW * LOW - 1)
        var hash = 0L
        for (v in 0 until LOW) {
            for (u in 0 until LOW) {
                hash = hash shl 1
                if (dct[v][u] > mean) hash = hash or 1L
            }
        }
        return hash
    }

    private companion object {
        const val SIZE = 32
        const val LOW = 8
        val COS = Array(LOW) { k -> DoubleArray(SIZE) { n -> cos((2 * n + 1) * k * PI / (2 * SIZE)) } }
    }
}
