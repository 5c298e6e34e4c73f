/*
 * Builds exactly one child ad view, chosen from the response's flags and creative type, and routes
 * that child's load, error and click events through static notify helpers to an MNGInfeedListener,
 * always passing null as the ad. When the response's b_4 is "parallax", it also registers a
 * pre-draw listener that repositions the children, and onMeasure sizes the view to the screen
 * height minus ScreenHelper.topOffset. destroy() detaches that hook, tears down the children and
 * drops the listener so that later child events are ignored.
 */
package ads.infeed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import sdk.perf.internal.ads.banner.BannerAdView;
import sdk.perf.internal.ads.base.BaseAdView;
import sdk.perf.internal.ads.inline.InlineAdView;
import sdk.perf.internal.ads.media.MediaAdView;
import sdk.perf.internal.ads.nativead.NativeAdView;
import app.ads.omid.session.OmidSessionManager;
import sdk.perf.internal.ads.util.CreativeType;
import sdk.perf.internal.ads.util.PlacementType;
import sdk.perf.internal.ads.video.VideoAdView;

import com.mngads.sdk.perf.listener.MNGInfeedListener;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

import ui.helper.ScreenHelper;

import java.util.Objects;

public class InfeedAdView extends BaseAdView {
    public MNGRequestAdResponse adResponse;
    /**
     * Cleared in destroy(); every notify helper checks it for null, so events arriving after
     * teardown are dropped.
     */
    public MNGInfeedListener listener;
    public InlineAdView inlineAd;
    public VideoAdView videoAd;
    public BannerAdView bannerAd;
    public MediaAdView mediaAd;
    public NativeAdView nativeAd;
    /**
     * Set only for parallax responses and kept so that destroy() can remove this same instance
     * from the observer.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    @Override
    public void destroy() {
        // Cleared first so that any notify calls made during or after teardown reach no listener.
        this.listener = null;
        NativeAdView nativeView = this.nativeAd;
        if (nativeView != null) {
            nativeView.destroy();
            this.nativeAd = null;
        }
        VideoAdView videoView = this.videoAd;
        if (videoView != null) {
            videoView.destroy();
            this.videoAd = null;
        }
        // The constructor sets only one child field, so this else chain reaches whichever of
        // inline, banner or media was created.
        InlineAdView inlineView = this.inlineAd;
        if (inlineView != null) {
            inlineView.destroy();
            this.inlineAd = null;
        } else {
            BannerAdView bannerView = this.bannerAd;
            if (bannerView != null) {
                bannerView.destroy();
                this.bannerAd = null;
            } else {
                MediaAdView mediaView = this.mediaAd;
                if (mediaView != null) {
                    mediaView.destroy();
                    this.mediaAd = null;
                }
            }
        }
        // The parallax hook is removed while attached, as the window's observer holds it.
        if (this.preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            this.preDrawListener = null;
        }
        if (getParent() != null && (getParent() instanceof ViewGroup)) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }

    /**
     * Called by child listeners when the ad loads; it tells the OMID session manager before the
     * infeed listener, the same order the native path in the constructor uses.
     */
    public static void notifyLoaded(InfeedAdView infeedAdView) {
        Objects.requireNonNull(infeedAdView);
        OmidSessionManager.getInstance().notifyAdLoaded(infeedAdView);
        if (infeedAdView.listener != null) {
            infeedAdView.listener.onInfeedLoaded(null);
        }
    }

    /**
     * The child's message is wrapped in a new Exception because the infeed listener takes an
     * exception.
     */
    public static void notifyError(InfeedAdView infeedAdView, String message) {
        if (infeedAdView.listener != null) {
            infeedAdView.listener.onInfeedError(null, new Exception(message));
        }
    }

    /**
     * Clicks, expansions, redirects and opens from every child listener end up here.
     */
    public static void notifyClicked(InfeedAdView infeedAdView) {
        if (infeedAdView.listener != null) {
            infeedAdView.listener.onInfeedClicked(null);
        }
    }

    /**
     * As built by AdLoadedRunnable, listener is an InfeedForwarder and adListener is a
     * ContainerAdListener.
     */
    public InfeedAdView(Context context, MNGRequestAdResponse adResponse, MNGInfeedListener listener, BaseAdView.Listener adListener) {
        super(context, adResponse, adListener);
        this.adResponse = adResponse;
        this.listener = listener;
        setBackgroundColor(adResponse.C);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // N selects the native path, where X.u.g picks MediaAdView with an InfeedListenerAdapter
        // and otherwise NativeAdView is used.
        if (this.adResponse.N) {
            if (this.adResponse.X.u.g) {
                addView(this.mediaAd = new MediaAdView(getContext(), this.adResponse, null, new InfeedListenerAdapter(this)), layoutParams);
            } else {
                addView(this.nativeAd = new NativeAdView(getContext(), this.adResponse, new NativeAdListener(this), false), layoutParams);
            }
            // The native path reports the load here in the constructor instead of waiting for a
            // child callback; through InfeedForwarder the container's listener then hears it by a
            // handler post.
            OmidSessionManager.getInstance().notifyAdLoaded(this);
            if (this.listener != null) {
                this.listener.onInfeedLoaded(null);
            }
        } else if (this.adResponse.M) {
            addView(this.inlineAd = new InlineAdView(getContext(), this.adResponse, new InlineAdListener(this), PlacementType.INLINE, false), layoutParams);
        } else if (this.adResponse.Q == CreativeType.VIDEO) {
            addView(this.videoAd = new VideoAdView(getContext(), this.adResponse, new ViewAdListener(this)), layoutParams);
        } else {
            addView(this.bannerAd = new BannerAdView(getContext(), this.adResponse, new ViewAdListener(this), Boolean.FALSE), layoutParams);
        }
        // Runs after the child has been added, so the base setup sees the finished hierarchy.
        initialize();
        if (this.adResponse.b_4.equals("parallax")) {
            this.preDrawListener = new ParallaxPreDrawListener(this);
            getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }
    }

    /**
     * For parallax ads the height is forced to exactly the screen height minus topOffset, the same
     * area ParallaxPreDrawListener centres children in; for example, a 1920 px screen with a
     * topOffset of 200 gives an exact height of 1720.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.adResponse.b_4.equals("parallax")) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            int[] screenSize = ScreenHelper.getScreenSize(getContext());
            if (screenSize != null) {
                heightMeasureSpec = screenSize[1];
            }
            int height = heightMeasureSpec - ScreenHelper.topOffset;
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
