// Stand-in for the Facebook Audience Network SDK's ad type; not the vendor's code.
package com.facebook.ads;

public interface Ad {
}
