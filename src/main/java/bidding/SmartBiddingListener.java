/*
 * Receives the Smart bidding manager's result for a SmartBidder. A failure goes to fail with the
 * reason "Failed To Load". A loaded response settles the bidder directly: it cancels the timeout,
 * stamps the tracker with status "1" and hands the response to the listener.
 */
package bidding;

import app.utils.Utils;

import com.smartadserver.android.library.headerbidding.SASBiddingAdResponse;
import com.smartadserver.android.library.headerbidding.SASBiddingManager;

import java.util.Date;

public class SmartBiddingListener implements SASBiddingManager.SASBiddingManagerListener
 {
     public final SmartBidder bidder;
     public SmartBiddingListener(SmartBidder bidder) { this.bidder = bidder; }

     @Override
     public void onBiddingManagerAdFailedToLoad(Exception exc) { bidder.fail("Failed To Load"); }

     @Override
     public void onBiddingManagerAdLoaded(SASBiddingAdResponse response)
     {
         // Returns when a timeout or failure has already settled the bid, so a late response is
         // dropped.
         if (!bidder.pending) return;
         bidder.pending = false;

         if (bidder.handler != null) { bidder.handler.removeCallbacks(bidder.timeoutTask); bidder.handler=null; bidder.timeoutTask=null; }
         if (bidder.logEnabled)
         {
             StringBuilder sb = Utils.newBuilderFromString("Smart Load - End Task In ");
             Utils.logLongDifference(System.currentTimeMillis(), bidder.startTime, sb, 2, "Bluestack Bidding");
             if (bidder.tracker != null) { bidder.tracker.status = "1"; bidder.tracker.endTime = new Date(); }
         }
         if (bidder.listener != null) bidder.listener.loadSmart(response, bidder.label, bidder.tracker);
         // Clearing the listener keeps any later path from notifying it again.
         bidder.listener = null;
     }
}
