package ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen helpers for views that place themselves against the screen.
 */
public class ScreenHelper {
    /**
     * Height in pixels of what covers the top of the screen above the content (a bar, for
     * example); set by the app that knows it.
     */
    public static int topOffset;

    /**
     * Width and height of the screen in pixels, or null when the context has no window manager.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the size apps may use, which can leave out system decorations such as
        // the navigation bar.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Index 0 is the width and index 1 the height, in the current orientation.
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    /**
     * The content view of the activity behind the context, or null when there is none.
     */
    public static View getRootView(Context context) {
        // Peels off wrappers until an Activity or a non-wrapper context is reached, so an
        // Application context ends in null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // android.R.id.content is the frame holding the setContentView view, not the decor view.
        return context instanceof Activity
                ? ((Activity) context).findViewById(android.R.id.content) : null;
    }
}
