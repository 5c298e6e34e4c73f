// Stand-in for the Bluestack (MNG) mediation SDK's request preferences; not the vendor's code.
package com.mngads.util;

import android.content.Context;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class MNGPreference {
    public String keyword;
    public String contentUrl;
    public Location location;
    public int adChoicePosition;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Location getLocation() {
        return location;
    }

    public int getAdChoicePosition() {
        return adChoicePosition;
    }

    public void setAdChoicePosition(int adChoicePosition) {
        this.adChoicePosition = adChoicePosition;
    }

    /** The preferences that are set, as JSON. */
    public JSONObject getJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("keyword", keyword);
            json.putOpt("contentUrl", contentUrl);
            if (location != null) {
                json.put("latitude", location.getLatitude());
                json.put("longitude", location.getLongitude());
            }
            json.put("adChoicePosition", adChoicePosition);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
