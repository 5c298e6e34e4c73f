package ads.sdk.model;

import ads.vast.VastCompanionAd;

/**
 * The companion ad an ad response carries: a VAST companion ad.
 */
public class CompanionAdModel extends VastCompanionAd {
}
