/*
 * Suspends for one second, then sets the fragment's animationStarted flag back to false.
 */
package app.alsalor.animation

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

suspend fun StartAnimalDelayCoroutine(alsaLorScanFragment: AlsaLorScanFragment){
    kotlinx.coroutines.delay(1000)
    alsaLorScanFragment.animationStarted = false
}
