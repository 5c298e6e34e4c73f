/*
 * Handles a Criteo in-feed bid: a non-null bid is enriched into a metadata map, and its display
 * URL and CPM are copied onto the bidder before completeLoad so the listener receives them; a null
 * bid fails with "Bid NULL".
 */
package bidding;

import com.criteo.publisher.Bid;
import com.criteo.publisher.BidResponseListener;
import com.criteo.publisher.Criteo;

import java.util.HashMap;
import java.util.Map;

public class CriteoInfeedBidListener implements BidResponseListener
{
    public final CriteoBidder bidder;
    public CriteoInfeedBidListener(CriteoBidder bidder) {this.bidder=bidder;}
    @Override public void onResponse(Bid response)
    {
        Map<String, String> md = new HashMap<>();
        if (response != null) {
            Criteo.getInstance().enrichAdObjectWithBid(md, response);
            CriteoBidder.applyBidMetadata(bidder, md);
            CriteoBidder.completeLoad(bidder, response);
        }
        else bidder.fail("Bid NULL");
    }
}
