/*
 * Restarts tracking each time the view is attached, and interrupts the impression timer when the
 * view is detached, which banks the visible time so far.
 */
package app.viewability.impression;

import android.view.View;

public class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final ViewabilityTracker tracker;

    public ViewAttachListener(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        tracker.startTracking();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        tracker.stopTimer();
    }
}
