/*
 * A splash ad contract built on MBridge SDK listener types. It covers setup with placement and
 * unit IDs, preloading, listeners, showing into a container, extra info and teardown.
 */
package splash

import android.view.ViewGroup
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

interface SplashAdapter {
    fun init(placementId: String, adUnitId: String)
    fun preLoad()
    fun preLoadByToken(token: String)
    fun setLoadListener(listener: MBSplashLoadWithCodeListener?)
    fun setShowListener(listener: MBSplashShowListener?)
    fun show(container: ViewGroup?)
    fun onDestroy()
    fun setExtraInfo(extraInfo: JSONObject?)
}
