package app.ads;

/**
 * Ad formats.
 */
public enum AdType
{
	/**
	 * Represents a banner ad.
	 * */
	MNGAdsTypeBanner,

	/**
	 * Represents an interstitial ad.
	 * */
	MNGAdsTypeInterstitial,

	/**
	 * Represents a native ad.
	 * */
	MNGAdsTypeNative,

	/**
	 * Represents an infeed native ad.
	 * */
	MNGAdsTypeInfeed,

	/**
	 * Represents a video ad.
	 * */
	MNGAdsTypeVideo,

	/**
	 * Represents a thumbnail ad.
	 * */
	MNGAdsTypeThumbnail,
	/**
	 * Represents a synchronisable ad.
	 * */
	MNGAdsTypeSync,

}
