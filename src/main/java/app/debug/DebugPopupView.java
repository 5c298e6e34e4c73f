/*
 * Builds, once at construction, a white vertical panel holding one black text line per queued
 * AdDebugInfo (its toString) in a scroll view above a full-width Close button. The queue is read
 * only here, so entries added later do not appear. createLayoutParams gives window parameters for
 * adding the panel or its background, and close takes both off the window manager. isShowing is
 * set on attach and cleared on detach and on close.
 */
package app.debug;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ads.AdDebugInfo;

import java.util.Queue;

/**
 * Overlay listing the queued ad debug texts, with a Close button. ShakeDetector adds it and its
 * dimmed background to the window manager; it counts as showing while attached to its window.
 */
public class DebugPopupView extends LinearLayout {
    public Context context;
    public WindowManager windowManager;
    public View backgroundView;
    public LinearLayout list;
    public boolean isShowing;

    public DebugPopupView(Context context, Queue<AdDebugInfo> queue) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.BLACK);

        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 16dp converted to pixels by the screen density and truncated by the cast, for example 32
        // px at density 2.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        for (AdDebugInfo info : queue) {
            TextView text = new TextView(context);
            text.setTextColor(Color.BLACK);
            text.setText(info.toString());
            list.addView(text);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Height 0 with weight 1 gives the scroll view all height the Close button leaves, so a
        // long list scrolls instead of pushing the button off screen.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        addView(close, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Layout parameters of an overlay window of the given size. */
    public WindowManager.LayoutParams createLayoutParams(int width, int height) {
        // From Android O onwards apps must use TYPE_APPLICATION_OVERLAY for overlay windows;
        // earlier versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input to the windows beneath, and the translucent pixel
        // format lets the window keep alpha.
        return new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    /** Removes the popup and its background from the screen. */
    public void close() {
        // Each view is removed only while it has a parent, so a repeated close, or one before the
        // views were added, does not make removeView throw.
        if (getParent() != null) {
            windowManager.removeView(this);
        }
        if (backgroundView.getParent() != null) {
            windowManager.removeView(backgroundView);
        }
        isShowing = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isShowing = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShowing = false;
    }
}
