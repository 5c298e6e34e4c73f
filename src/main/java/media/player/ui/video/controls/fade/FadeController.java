package media.player.ui.video.controls.fade;

import android.view.View;

/**
 * Fades a view in or out and remembers whether it is showing.
 */
public class FadeController {
    private static final long DURATION_MS = 300;

    private final View view;
    public boolean visible = true;

    public FadeController(View view) {
        this.view = view;
    }

    /**
     * Animates the view's alpha to the given value; the view counts as showing unless it is 0.
     */
    public void fadeTo(float alpha) {
        // Updated at once rather than when the animation ends, so a fade-out counts as hidden
        // straight away.
        visible = alpha > 0f;
        // Alpha 0 leaves the view laid out and still receiving taps, so a faded view can be tapped
        // back in.
        view.animate().alpha(alpha).setDuration(DURATION_MS);
    }
}
