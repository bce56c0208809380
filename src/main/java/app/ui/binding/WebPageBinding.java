package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import j2.a_2;

/**
 * Holds the RelativeLayout root and its WebView. b() returns the root, not the WebView.
 */
public final class WebPageBinding implements a_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WebView webview;

  public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
