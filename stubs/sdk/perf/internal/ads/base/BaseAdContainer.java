// Stand-in for the Bluestack (MNG) ad server engine's ad container; not the vendor's code.
package sdk.perf.internal.ads.base;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import sdk.perf.internal.ads.request.RequestTask;
import sdk.perf.internal.ads.util.RequestPreference;

/**
 * Only stores the ad unit id, slot size and request state for subclasses to use.
 */
public abstract class BaseAdContainer extends RelativeLayout {
    public final String adUnitId;
    public final int adWidth;
    public final int adHeight;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RequestTask requestTask;
    public Location location;
    public RequestPreference preference;
    public String requestExtra;

    public BaseAdContainer(Context context, String adUnitId, int adWidth, int adHeight) {
        super(context);
        this.adUnitId = adUnitId;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }
}
