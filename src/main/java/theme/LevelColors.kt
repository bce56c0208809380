package theme

import android.graphics.Color

/**
 * Background colour for a battery level, in the green / amber / red the battery screens use.
 */
object LevelColors {
    fun colorForLevel(level: Int): Int = when {
        level <= 20 -> Color.parseColor("#FFD62D17")
        level <= 50 -> Color.parseColor("#FFD69617")
        else -> Color.parseColor("#FF029E50")
    }
}
