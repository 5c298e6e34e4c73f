// Stand-in for the Smart Display SDK's configuration; not the vendor's code.
package com.smartadserver.android.library.util;

import android.content.Context;

/**
 * Keeps the site id and a configured flag in one shared instance.
 */
public class SASConfiguration {
    private static final SASConfiguration INSTANCE = new SASConfiguration();
    public int siteId;
    public boolean configured;
    public boolean loggingEnabled;

    public static SASConfiguration getSharedInstance() {
        return INSTANCE;
    }

    public void configure(Context context, int siteId) {
        this.siteId = siteId;
        configured = true;
    }

    public boolean isConfigured() {
        return configured;
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
