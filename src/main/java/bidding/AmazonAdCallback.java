package bidding;

import com.amazon.device.ads.DTBAdCallback;

/**
 * Holds no reference to the bidder, so no Amazon response ever settles the bid here.
 */
public class AmazonAdCallback implements DTBAdCallback
{
    public AmazonAdCallback(AmazonBidder bidder) {}
}
