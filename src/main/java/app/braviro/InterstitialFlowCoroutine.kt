package app.braviro

import com.mireria.cleanup.filecleaner.junk.clean.braviro.BoostScannedFragment
import java.util.Objects

internal fun BoostScannedFragment.interstitialFlow() {
    // Throws NullPointerException if getViewModel() returns null; nothing else happens.
    Objects.requireNonNull(getViewModel())
}
