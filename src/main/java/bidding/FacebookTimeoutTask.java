/*
 * Runs on the bidder's handler after timeoutMs and fails a still-pending bid with the lowercase
 * reason "timeout" that fail checks.
 */
package bidding;

public class FacebookTimeoutTask implements Runnable
{
    public final FacebookBidder bidder;

    public FacebookTimeoutTask(FacebookBidder bidder) {this.bidder = bidder;}

    @Override public void run(){if (bidder.pending) bidder.fail("timeout");}
}
