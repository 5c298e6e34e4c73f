// Stand-in for the Facebook Audience Network SDK's entry class; its presence marks the SDK as
// available.
package com.facebook.ads;

public class AudienceNetworkAds {
}
