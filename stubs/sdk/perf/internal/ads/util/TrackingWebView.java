// Stand-in for the Bluestack (MNG) ad server engine's tracking web view: it keeps the response it
// tracks and loads nothing from a network; not the vendor's code.
package sdk.perf.internal.ads.util;

import android.content.Context;
import android.webkit.WebView;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

public class TrackingWebView extends WebView {
    public MNGRequestAdResponse response;

    public TrackingWebView(Context context) {
        super(context);
    }

    public void load(MNGRequestAdResponse response) {
        this.response = response;
        loadData("<html><body></body></html>", "text/html", "utf-8");
    }
}
