/*
 * Shows the page named by the "url" intent extra in a WebView, with JavaScript and file access
 * turned off. The layout is inflated by hand and wrapped in WebPageBinding, and WebViewUrlClient
 * keeps every link inside the view.
 */
package com.mireria.cleanup.filecleaner.junk.clean.web

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.ui.binding.WebPageBinding
import com.mireria.cleanup.filecleaner.junk.clean.R

class WebViewActivity : AppCompatActivity() {
	lateinit var binding: WebPageBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing intent or extra gives an empty string, which is still passed to loadUrl.
		val url = intent?.getStringExtra("url") ?: "";

		val view = layoutInflater.inflate(R.layout.activity_web_view, null, false)
		val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
			?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.web_view)))
		val layout = view as RelativeLayout
		binding = WebPageBinding(layout, webView)
		setContentView(layout)

		binding.webview.apply {
			settings.apply {
				javaScriptEnabled = false
				useWideViewPort = true
				loadWithOverviewMode = true
				setSupportZoom(true)
				builtInZoomControls = true
				displayZoomControls = false
				// A cached copy is used whenever one exists, even a stale one; the network is used
				// only on a cache miss.
				cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
				allowFileAccess = false
				javaScriptCanOpenWindowsAutomatically = false
				loadsImagesAutomatically = true
			}

			// Opens every link inside this WebView
			webViewClient = WebViewUrlClient()

			loadUrl(url)
		}
	}
}
