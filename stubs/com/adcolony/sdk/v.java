// Stand-in for the AdColony SDK's app options (com.adcolony.sdk.v); not the vendor's code.
package com.adcolony.sdk;

import java.util.ArrayList;
import java.util.List;

public class v {
    /** Options builder: each call adds one value. */
    public static class a {
        public final List<String> values = new ArrayList<>();

        public a a(String value) {
            values.add(value);
            return this;
        }
    }
}
