/*
 * Implements SplashAdapter by forwarding each call to one MBSplashHandler created in init. The
 * handler is null until init runs, so any call made before then does nothing.
 */
package splash

import android.view.ViewGroup
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

class MBSplashAdapter : SplashAdapter {

    private var handler: MBSplashHandler? = null

    override fun init(placementId: String, adUnitId: String) {
        // init must run before preload, listener and show calls, or those calls have no effect.
        handler = MBSplashHandler(placementId, adUnitId, true, 5)
    }

    override fun preLoad() {
        handler?.preLoad()
    }

    override fun preLoadByToken(token: String) {
        handler?.preLoadByToken(token)
    }

    override fun setLoadListener(listener: MBSplashLoadWithCodeListener?) {
        handler?.setSplashLoadListener(listener)
    }

    override fun setShowListener(listener: MBSplashShowListener?) {
        handler?.setSplashShowListener(listener)
    }

    override fun show(container: ViewGroup?) {
        handler?.show(container)
    }

    override fun onDestroy() {
        handler?.onDestroy()
    }

    override fun setExtraInfo(extraInfo: JSONObject?) {
        handler?.setExtraInfo(extraInfo)
    }
}
