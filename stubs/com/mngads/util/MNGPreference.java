// Stand-in for the Bluestack (MNG) mediation SDK's targeting preferences; not the vendor's code.
package com.mngads.util;

import android.content.Context;

import org.json.JSONObject;

public class MNGPreference {
    /** The preferences as JSON; this stand-in holds none, so the object is empty. */
    public JSONObject getJson(Context context) {
        return new JSONObject();
    }
}
