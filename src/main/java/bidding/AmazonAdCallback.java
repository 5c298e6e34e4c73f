/*
 * Bridges Amazon's ad callback to an AmazonBidder. A failure goes to the bidder's fail method. A
 * success settles the bidder directly: it cancels the pending timeout, stamps the tracker and
 * hands the response to the listener.
 */
package bidding;

import app.utils.Utils;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

import java.util.Date;

/**
 * Settles the bidder with Amazon's answer: the response on success, the error on failure.
 */
public class AmazonAdCallback implements DTBAdCallback
{
    public final AmazonBidder bidder;
    public AmazonAdCallback(AmazonBidder bidder) {this.bidder=bidder;}

    @Override
    public void onFailure(AdError error) { bidder.fail(error, "Failed To Load"); }

    @Override
    public void onSuccess(DTBAdResponse response)
    {
        // The shared pending flag lets only the first outcome settle the bid, so a response
        // arriving after a timeout or failure is dropped.
        if (!bidder.pending) return;
        bidder.pending = false;

        if (bidder.handler != null) { bidder.handler.removeCallbacks(bidder.timeoutTask); bidder.handler=null; bidder.timeoutTask=null; }
        // Duration logging and tracker stamps happen only when logEnabled is set.
        if (bidder.logEnabled)
        {
            StringBuilder sb = Utils.newBuilderFromString("Amazon Load - End Task In ");
            Utils.logLongDifference(System.currentTimeMillis(), bidder.startTime, sb, 2, "Bluestack Bidding");
            if (bidder.tracker != null) { bidder.tracker.status = "1"; bidder.tracker.endTime = new Date(); }
        }
        if (bidder.listener != null) bidder.listener.loadAmazon(response, bidder.label, bidder.tracker);
        // Clearing the listener keeps any later path from notifying it a second time.
        bidder.listener = null;
    }
}
