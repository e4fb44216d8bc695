// Stand-in for the UI tool's runtime: a web view (android.webkit.WebView).
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected WebView createView(BA ba) {
		// JavaScript stays off here (the WebView default), unlike the library's WebView, which
		// turns it on.
		WebView w = new WebView(ba.context);
		// Links open in the view itself, not in a browser.
		w.setWebViewClient(new WebViewClient());
		return w;
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}
}
