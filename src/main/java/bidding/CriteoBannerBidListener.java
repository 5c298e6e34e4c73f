/*
 * Handles a Criteo banner bid: a non-null bid is enriched into a fresh metadata map and copied
 * onto the bidder before completion; a null bid fails with "Bid NULL".
 */
package bidding;

import com.criteo.publisher.Bid;
import com.criteo.publisher.BidResponseListener;
import com.criteo.publisher.Criteo;

import java.util.HashMap;
import java.util.Map;

public class CriteoBannerBidListener implements BidResponseListener {
    public final CriteoBidder bidder;
    public CriteoBannerBidListener(CriteoBidder bidder) {this.bidder=bidder;}
    @Override public void onResponse(Bid bid) {
             Map<String, String> md = new HashMap<>();
                    if (bid != null) {
                        Criteo.getInstance().enrichAdObjectWithBid(md, bid);
                        // Must run before completeLoad, which passes displayUrl on to the
                        // listener.
                        CriteoBidder.applyBidMetadata(bidder, md);
                        CriteoBidder.completeLoad(bidder, bid);
                    } else bidder.fail("Bid NULL");
    }
}
