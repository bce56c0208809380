/*
 * Records, while enabled, each object reported with a crash in a weakly keyed set, so recorded
 * objects can still be garbage collected; isIgnored later checks that set.
 */
package app.crash

import androidx.lifecycle.z_2
import j6.b_2
import t5.s_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
  // Weakly held objects that have thrown while the shield was enabled
  @JvmField
  val ignoredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

  @JvmField
  var enabled = false

  @JvmStatic
  fun reportCrash(t: Throwable, obj: Any) {
    // When disabled, nothing is recorded.
    if (!enabled) return
    ignoredObjects.add(obj)
    if (s_2.c()) {
      z_2.a(t)
      b_2(t, b_2.b_3.CrashShield).c()
    }
  }

  @JvmStatic
  fun isIgnored(obj: Any): Boolean {
    return obj in ignoredObjects
  }
}
