/*
 * Runs on the bidder's handler after timeoutMs and fails a still-pending Criteo bid with "Time
 * Out".
 */
package bidding;

public class CriteoTimeoutTask implements Runnable
{
    public final CriteoBidder bidder;
    public CriteoTimeoutTask(CriteoBidder bidder){this.bidder=bidder;}
    @Override public void run(){ if(bidder.pending) bidder.fail("Time Out"); }
}
