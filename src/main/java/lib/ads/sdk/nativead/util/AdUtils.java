package lib.ads.sdk.nativead.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Map;

import lib.ads.sdk.common.widget.ScalableImageView;

/**
 * Helpers for the native ad views: sizes, button backgrounds and colours, and the texts per language.
 */
public class AdUtils {
    /** Texts of the native ad per language code; null while none were provided. */
    public static Map<String, LocalizedText> localizedTexts;

    private static AdUtils instance;
    /** The application context the helpers were set up with. */
    public Context context;

    /** The title and the two button labels in one language. */
    public static class LocalizedText {
        public final String title;
        public final String positiveLabel;
        public final String negativeLabel;

        public LocalizedText(String title, String positiveLabel, String negativeLabel) {
            this.title = title;
            this.positiveLabel = positiveLabel;
            this.negativeLabel = negativeLabel;
        }
    }

    /**
     * Synchronized so that two threads starting together get one instance.
     */
    public static synchronized AdUtils getInstance() {
        if (instance == null) {
            instance = new AdUtils();
        }
        return instance;
    }

    public void initialize(Context context) {
        // Only the first call sets the context, and later ones are ignored. The application
        // context outlives any activity passed in.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public static int dpToPx(int dp, Context context) {
        // Rounded, not truncated: 10dp at density 1.5 gives 15px, and 1dp gives 2px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A view filling its parent with the image. */
    public static View createBannerImage(Context context, Bitmap image) {
        ScalableImageView view = new ScalableImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageBitmap(image);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** A filled rounded rectangle of the colour. */
    public static Drawable createButtonBackground(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** A rounded rectangle drawn as a 1dp black outline. */
    public static Drawable createOutlineBackground(int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        // The stroke is 1dp from the system density, e.g. 3px at density 3.0.
        drawable.setStroke(Math.round(Resources.getSystem().getDisplayMetrics().density), Color.BLACK);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The HSV of the bitmap's most frequent colour (colours grouped at 4 bits a channel, then
     * averaged). Vivid pixels win over grey, white and black ones when there are any; transparent
     * pixels are left out. A bitmap without an opaque pixel gives black.
     */
    public float[] getDominantHsv(Bitmap bitmap) {
        // At most 64x64 bounds the work to 4096 pixels. The aspect ratio is not kept: a 1000x500
        // bitmap becomes 64x64.
        int width = Math.min(bitmap.getWidth(), 64);
        int height = Math.min(bitmap.getHeight(), 64);
        Bitmap sample = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int[] pixels = new int[width * height];
        sample.getPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap may return the input itself when the size already matches; that
        // bitmap belongs to the caller and is not recycled.
        if (sample != bitmap) {
            sample.recycle();
        }
        // Row 0 counts vivid pixels and row 1 the other opaque ones, one counter per 12-bit
        // bucket.
        int[][] counts = new int[2][4096];
        boolean anyVivid = false;
        for (int pixel : pixels) {
            int kind = kind(pixel);
            if (kind >= 0) {
                counts[kind][bucket(pixel)]++;
                anyVivid |= kind == 0;
            }
        }
        // Grey buckets are used only when no pixel is vivid. With no opaque pixel at all, best
        // stays 0 and n ends at 0, so the result is black.
        int wanted = anyVivid ? 0 : 1;
        int best = 0;
        // Strict > keeps the lowest bucket on a tie.
        for (int i = 1; i < 4096; i++) {
            if (counts[wanted][i] > counts[wanted][best]) {
                best = i;
            }
        }
        // Averaging the real pixels of the winning bucket gives its actual colour rather than the
        // coarse bucket value.
        long red = 0, green = 0, blue = 0, n = 0;
        for (int pixel : pixels) {
            if (kind(pixel) == wanted && bucket(pixel) == best) {
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                n++;
            }
        }
        float[] hsv = new float[3];
        if (n > 0) {
            Color.colorToHSV(Color.rgb((int) (red / n), (int) (green / n), (int) (blue / n)), hsv);
        }
        return hsv;
    }

    /** 0 for a vivid pixel, 1 for another opaque one, -1 for a transparent one. */
    private static int kind(int pixel) {
        // Alpha below 128 counts as transparent.
        if (Color.alpha(pixel) < 128) {
            return -1;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(pixel, hsv);
        // Vivid means saturation and value are both at least 0.2, e.g. a red with value 0.1 counts
        // as grey.
        return hsv[1] >= 0.2f && hsv[2] >= 0.2f ? 0 : 1;
    }

    private static int bucket(int pixel) {
        // Top 4 bits of each channel as 0xRGB; e.g. 0xFF3A7BC4 gives 0x37C. The masks drop alpha
        // and any sign bits from the shift.
        return ((pixel >> 12) & 0xF00) | ((pixel >> 8) & 0xF0) | ((pixel >> 4) & 0xF);
    }
}
