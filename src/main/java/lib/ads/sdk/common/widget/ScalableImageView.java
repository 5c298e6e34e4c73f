package lib.ads.sdk.common.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view for ad images, scaled to its bounds by the scale type its user sets.
 */
public class ScalableImageView extends ImageView {
    /**
     * Sets no scale type itself; callers such as createBannerImage choose one.
     */
    public ScalableImageView(Context context) {
        super(context);
    }
}
