// Stand-in for the Google Mobile Ads SDK's ad request; not the vendor's code.
package com.google.android.gms.ads.doubleclick;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublisherAdRequest {
    public final List<String> keywords;
    public final Map<String, String> customTargeting;
    public final Map<Class<?>, Bundle> networkExtras;
    public final String contentUrl;
    public final Location location;

    public PublisherAdRequest(Builder builder) {
        keywords = builder.keywords;
        customTargeting = builder.customTargeting;
        networkExtras = builder.networkExtras;
        contentUrl = builder.contentUrl;
        location = builder.location;
    }

    public static class Builder {
        /**
         * Keywords go in a list, so a repeated keyword is kept twice; the SDK holds them as a set,
         * where it appears once.
         */
        public final List<String> keywords = new ArrayList<>();
        public final Map<String, String> customTargeting = new HashMap<>();
        public final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        public String contentUrl;
        public Location location;

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
