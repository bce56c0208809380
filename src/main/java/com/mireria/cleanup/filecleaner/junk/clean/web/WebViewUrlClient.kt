package com.mireria.cleanup.filecleaner.junk.clean.web

import android.webkit.WebView
import android.webkit.WebViewClient

// Loads every navigation inside the WebView instead of handing it to another app
class WebViewUrlClient : WebViewClient() {

	/**
	 * Returning true keeps the navigation here; a null url is loaded as an empty string.
	 */
	override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
		// If user clicks a link that navigates elsewhere, force it to stay in WebView
		view?.loadUrl(url ?: "")
		return true // Prevent external browser from launching
	}
}
