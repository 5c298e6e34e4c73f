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
            json.putOpt("language", language);
            json.putOpt("gender", gender);
            if (age > 0) {
                json.put("age", age);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public int age;
    public String language;
    public String gender;
    public String consentFlag;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getConsentFlag() {
        return consentFlag;
    }

    public void setLocation(Location location, String consentFlag, Context context) {
        this.location = location;
        this.consentFlag = consentFlag;
    }
}
