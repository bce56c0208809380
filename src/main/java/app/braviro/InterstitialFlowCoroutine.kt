package app.braviro

import com.mireria.cleanup.filecleaner.junk.clean.braviro.BoostScannedFragment
import java.util.Objects

internal fun BoostScannedFragment.interstitialFlow() {
    // Throws NullPointerException if viewModel is null; nothing else happens.
    Objects.requireNonNull(viewModel)
}
