// Stand-in for the Bluestack (MNG) ad server engine's display helpers; not the vendor's code.
package sdk.perf.internal.ads.util;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
