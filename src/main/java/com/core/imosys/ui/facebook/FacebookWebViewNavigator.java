/*
 * Back-press handler that walks the WebView's history. It returns true after going back one page,
 * and false when there is no history, so the caller can handle the press itself.
 */
package com.core.imosys.ui.facebook;

import android.webkit.WebView;

import com.core.imosys.ui.base.BaseActivity;

public class FacebookWebViewNavigator implements BackPressHandler {

  private final BaseActivity baseActivity;
  private final WebView webView;

  public FacebookWebViewNavigator(BaseActivity context, WebView webView) {
    this.baseActivity = context;
    this.webView = webView;
  }

  @Override
  public boolean handleBackPress() {
    boolean ret = false;

    // Only one step back per press; with an empty history the WebView is left as is and the method
    // reports that it did not consume the press.
    if (webView.canGoBack()) {
      webView.goBack();
      ret = true;
    }
    return ret;
  }
}
