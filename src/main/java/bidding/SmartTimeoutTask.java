/*
 * Runs on the bidder's handler after timeoutMs and fails a still-pending Smart bid with "Time
 * Out".
 */
package bidding;

public class SmartTimeoutTask implements Runnable
{
    public final SmartBidder bidder;
    public SmartTimeoutTask(SmartBidder bidder) {this.bidder=bidder;}
    @Override public void run(){ if(bidder.pending) bidder.fail("Time Out"); }
}
