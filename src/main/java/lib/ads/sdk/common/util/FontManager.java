package lib.ads.sdk.common.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets once and hands out the same instance afterwards.
 */
public class FontManager {
    private static FontManager instance;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Synchronized so that two threads starting together get one instance.
     */
    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /** Returns the typeface at the asset path, or null when the asset cannot be loaded. */
    public synchronized Typeface loadTypeface(Context context, String path) {
        // Only successful loads are cached, so a failed path is retried on every call.
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                typefaces.put(path, typeface);
            } catch (RuntimeException e) {
                // createFromAsset throws a runtime exception for a missing or unreadable asset;
                // the caller gets null instead.
                return null;
            }
        }
        return typeface;
    }
}
