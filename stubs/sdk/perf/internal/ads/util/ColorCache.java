// Stand-in for the Bluestack (MNG) ad server engine's preference store; not the vendor's code.
package sdk.perf.internal.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ColorCache {
    public final SharedPreferences preferences;

    public ColorCache(Context context) {
        preferences = context.getSharedPreferences("mng_adseerver_sdk_file", Context.MODE_PRIVATE);
    }

    public void save(Object value, String key) {
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }
}
