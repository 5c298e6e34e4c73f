// Stand-in for the Bluestack (MNG) mediation SDK's request preferences; not the vendor's code.
package com.mngads.util;

import android.location.Location;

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
}
