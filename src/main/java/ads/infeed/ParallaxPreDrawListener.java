/*
 * Pre-draw hook for parallax ads that, before each frame, moves each child of the InfeedAdView
 * vertically so that it stays centred in the screen area below ScreenHelper.topOffset while the ad
 * view scrolls. It returns true, so drawing always proceeds.
 */
package ads.infeed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import ui.helper.ScreenHelper;

public class ParallaxPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final InfeedAdView view;

    @Override
    public boolean onPreDraw() {
        int childCount = this.view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.view.getChildAt(i);
            int height = child.getMeasuredHeight();
            // Only WebView children are invalidated, and only when their position actually
            // changed.
            boolean redraw = false;
            int[] loc = new int[2];
            this.view.getLocationOnScreen(loc);
            int[] rootLoc = new int[2];
            ScreenHelper.getRootView(this.view.getContext()).getLocationOnScreen(rootLoc);
            // Falls back to the view's own measured height when no screen size is available.
            int screenHeight = this.view.getMeasuredHeight();

            int[] size = ScreenHelper.getScreenSize(this.view.getContext());
            if (size != null) {
                screenHeight = size[1];
            }

            // Keep the child centred in the visible screen area while the container moves.
            int y = loc[1] - (ScreenHelper.topOffset + rootLoc[1]);
            // Example: with a 1920 px screen, a topOffset of 200 and a 600 px child, the centring
            // offset is (1720-600)/2 = 560; at y=300 the translation is 260, and after scrolling
            // to y=-100 it is 660, so the child moves against the scroll.
            int translation = ((screenHeight - ScreenHelper.topOffset) - height) / 2 - y;

            if (child.getY() != translation) {
                redraw = true;
            }

            child.setY(translation);
            if (child instanceof WebView && redraw) {
                child.invalidate();
            }
        }
        return true;
    }

    public ParallaxPreDrawListener(InfeedAdView adView) {
        this.view = adView;
    }
}
