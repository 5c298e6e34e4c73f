/*
 * Runs on its own thread and polls until the view has been visible for the required time, counting
 * time banked by earlier interrupted timers; it then fires the tracker's impression. An
 * interruption banks the elapsed time. Example: with 1000 ms required, a timer interrupted after
 * 400 ms banks 400, so the next timer fires after 600 more.
 */
package app.viewability.impression;

public class ImpressionTimer implements Runnable {

    public final ViewabilityTracker tracker;
    public final long startTime;
    public final int durationMs;

    public ImpressionTimer(ViewabilityTracker tracker, long startTime, int durationMs) {
        this.tracker = tracker;
        this.startTime = startTime;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        try {
            // A duration of 0 ends the wait at once; Thread.interrupted also clears the flag it
            // checks.
            while (System.currentTimeMillis() - startTime + tracker.accumulatedTime < durationMs) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            // Locked so that two timers that both reach the duration send one impression.
            synchronized (tracker) {
                if (!tracker.impressionSent) {
                    tracker.impressionSent = true;

                    if (tracker.listener != null) {
                        tracker.listener.onImpressionRequested(tracker.view);
                    }

                    tracker.stopTimer();
                }
            }
        } catch (InterruptedException ex) {
            tracker.accumulatedTime += System.currentTimeMillis() - startTime;
        }
    }
}
