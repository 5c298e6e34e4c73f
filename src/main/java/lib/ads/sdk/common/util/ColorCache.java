package lib.ads.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences file, where values such as each ad's button colour are kept between views.
 */
public class ColorCache {
    public final SharedPreferences preferences;

    public ColorCache(Context context) {
        // The file name must stay as is; under another name the stored values are no longer found.
        this.preferences = context.getSharedPreferences("mng_adseerver_sdk_file", Context.MODE_PRIVATE);
    }
}
