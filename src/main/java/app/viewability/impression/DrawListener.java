/*
 * Forwards every draw pass of the view tree to the tracker, so viewability is rechecked on each
 * frame drawn.
 */
package app.viewability.impression;

import android.view.ViewTreeObserver;

public class DrawListener implements ViewTreeObserver.OnDrawListener {

    public final ViewabilityTracker tracker;

    public DrawListener(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onDraw() {
        tracker.checkViewability();
    }
}
