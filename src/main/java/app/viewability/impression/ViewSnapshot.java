/*
 * Captures, at construction, how much of a view is on screen: the visible rectangle's size, the
 * visible share as a whole percent, and the alpha combined with the direct parent's alpha. The
 * tracker sets visible afterwards and uses timestamp to measure how long each state lasted.
 */
package app.viewability.impression;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

public class ViewSnapshot {
    public long timestamp = System.currentTimeMillis();
    public Pair<Integer, Integer> size;
    public int percent;
    public float alpha;
    public boolean visible;

    public ViewSnapshot(View view) {
        Rect rectangle = new Rect();
        view.getGlobalVisibleRect(rectangle);
        size = new Pair<>(rectangle.width(), rectangle.height());

        int pixelsTotal = view.getWidth() * view.getHeight();
        int pixelsVisible = size.first * size.second;
        // Example: a 200 by 100 view with 200 by 50 visible gives 10000 / 20000, so 50. The
        // fraction is truncated, and no visible pixels gives 0 without dividing.
        percent = pixelsVisible == 0 ? 0 : (int)((((float) pixelsVisible)/pixelsTotal)*100f);

        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup)view.getParent();
            alpha = parent.getAlpha() * view.getAlpha();
        } else {
            alpha = view.getAlpha();
        }
    }

    public int getHeight() {
        return size.second;
    }

    public int getWidth() {
        return size.first;
    }

    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("{size=");
        value.append(size);
        value.append(", percent=");
        value.append(percent);
        value.append(", alpha=");
        value.append(alpha);
        value.append('}');
        return value.toString();
    }
}
