package app.alsalor.animation

import android.view.View
import app.adapter.ImageListAdapter
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

class ThumbnailLoadAction(
    private val fragment: AlsaLorScanFragment,
    private val presenter: ImageListAdapter
) : (String) -> Unit {
    override fun invoke(path: String) {
        // Does nothing once the fragment's binding is null.
        fragment.binding?.let { b ->
            presenter.let { p ->
                b.bottomBar.setVisibility(View.VISIBLE)
                p.requestManager.k().g().load(path).into(b.helpIcon)
            }
        }
    }
}
