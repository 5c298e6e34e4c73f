package bidding;

import com.criteo.publisher.Bid;
import com.criteo.publisher.BidResponseListener;
import com.criteo.publisher.Criteo;

import java.util.HashMap;
import java.util.Map;

/**
 * Same handling as the banner listener: metadata is applied before completion so the listener sees
 * it.
 */
public class CriteoInterstitialBidListener implements BidResponseListener
{
    public final CriteoBidder bidder;
    public CriteoInterstitialBidListener(CriteoBidder bidder) {this.bidder=bidder;}
    @Override public void onResponse(Bid bid)
    {
        // A fresh map for each response, so keys from an earlier bid never carry over.
        Map<String, String> md = new HashMap<>();
        if (bid != null) {
            Criteo.getInstance().enrichAdObjectWithBid(md, bid);
            CriteoBidder.applyBidMetadata(bidder, md);
            CriteoBidder.completeLoad(bidder, bid);
        }
        else bidder.fail("Bid NULL");
    }
}
