/*
 * Runs on the bidder's handler after timeoutMs and fails a still-pending Amazon bid with "Time
 * Out".
 */
package bidding;

public class AmazonTimeoutTask implements Runnable
{
    public final AmazonBidder bidder;
    public AmazonTimeoutTask(AmazonBidder bidder) {this.bidder=bidder;}
    @Override public void run(){ if(bidder.pending) bidder.fail(null, "Time Out"); }
}
