/*
 * Pairs a package name with its icon bitmap, with no behavior.
 */
package app.junk.scan

import android.graphics.Bitmap

class AppIcon(val packageName: String, val icon: Bitmap)
