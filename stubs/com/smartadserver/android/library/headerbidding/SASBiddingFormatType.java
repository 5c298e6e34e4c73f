// Stand-in for the Smart Display SDK's bidding formats; not the vendor's code.
package com.smartadserver.android.library.headerbidding;

public enum SASBiddingFormatType {
    BANNER, INTERSTITIAL, REWARDED_VIDEO
}
