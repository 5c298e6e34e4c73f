/*
 * Builds, entirely in code, a full-screen native ad layout: a banner image across the top, an icon
 * near the banner's lower edge, a headline and description, a title line and two stacked buttons
 * pinned to the bottom. All the work happens in the constructor. It measures the screen and picks
 * phone or tablet sizes, then creates the views in a fixed order so that RelativeLayout rules can
 * point to ids already assigned, and finally rearranges them for landscape. The positive button's
 * colour comes from a per-ad cache in shared preferences, filled from the icon's dominant colour
 * the first time it is seen. Clicks go to two listener objects that are handed this view, and
 * detaching the view recycles the bitmaps the caller supplied.
 */
package ad.nativeview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.ads.sdk.common.util.ColorCache;
import lib.ads.sdk.common.util.FontManager;
import lib.ads.sdk.common.widget.ScalableImageView;
import lib.ads.sdk.nativead.listener.AdEventListener;
import lib.ads.sdk.nativead.util.AdUtils;

import com.mngads.sdk.nativead.MNGNativeAdActivity;
import com.mngads.sdk.perf.request.MNGRequestAdResponse;

import java.util.Locale;

/**
 * The ViewConstructor lint warning is silenced. The only constructor takes the ad response,
 * bitmaps and listener rather than the standard View signatures, so the view can be built from
 * code but not inflated from XML.
 */
@SuppressLint({"ViewConstructor"})
public class NativeAdView extends RelativeLayout {
    // Next id for a child that a RelativeLayout rule must refer to. Each use reads it and then
    // increments it, so the banner gets 1, the icon container 2, the button column 3 and the text
    // wrapper 4.
    public int nextViewId = 1;
    // Set when a null bitmap was replaced by a decoded resource. onDetachedFromWindow then leaves
    // that bitmap alone and recycles only bitmaps the caller passed in.
    public boolean bannerIsDefault = false;
    public boolean iconIsDefault = false;

    public LinearLayout buttonLayout;
    public RelativeLayout textContainer;

    // Default locale's language code, used as the key into AdUtils.localizedTexts for the button
    // labels.
    public String language;
    public Drawable closeIcon;

    public RelativeLayout contentLayout;
    public RelativeLayout iconContainer;
    public int iconSize;
    public LinearLayout textLayout;
    public AdEventListener adListener;
    // Banner height in pixels, screenWidth times 0.5625: a 1080 px wide screen gives 607 (607.5
    // truncated). In portrait it also sets the icon's top margin.
    public int imageHeight;
    public RelativeLayout closeContainer;
    public String positiveLabel;
    public String negativeLabel;
    public Bitmap bannerBitmap;
    public Bitmap iconBitmap;
    public ScalableImageView closeView;
    public RelativeLayout bannerLayout;
    public ScalableImageView bannerView;
    public int screenHeight;
    public int screenWidth;
    public Typeface mediumTypeface;
    public Typeface lightTypeface;
    public Typeface regularTypeface;
    public TextView titleView;
    public Button positiveButton;
    public Button negativeButton;
    public TextView headlineView;
    public ColorCache colorCache;
    public Context context;
    public MNGRequestAdResponse adResponse;

    // True when the physical diagonal is at least 6.5 inches. Most sizes, margins and text sizes
    // are then scaled by 1.5 or swapped for larger fixed values.
    public boolean isTablet = false;

    // The context must be an Activity, since it is cast to one for the rotation check and, with a
    // null response, to the hosting activity class. The icon and banner bitmaps become owned by
    // this view, which recycles them on detach.
    public NativeAdView(Context context, MNGRequestAdResponse adResponse, Bitmap iconBitmap, Bitmap bannerBitmap, AdEventListener adListener) {
        super(context);
        this.context = context;
        this.adResponse = adResponse;
        this.iconBitmap = iconBitmap;
        this.bannerBitmap = bannerBitmap;
        // Screens with a diagonal of at least 6.5 inches get the tablet layout.
        boolean largeScreen;
        // The whole lookup is guarded: any exception or Error, a missing window manager or a
        // missing display counts as a phone.
        try {
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    // Diagonal in inches from pixels divided by dots per inch on each axis. 1080
                    // by 1920 at 420 dpi gives about 2.57 and 4.57 inches, a 5.25 inch diagonal,
                    // so a phone. 1600 by 2560 at 320 dpi gives 5 and 8 inches, a 9.43 inch
                    // diagonal, so a tablet.
                    largeScreen = Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2.0)
                            + Math.pow(metrics.heightPixels / metrics.ydpi, 2.0)) >= 6.5;
                } else {
                    largeScreen = false;
                }
            } else {
                largeScreen = false;
            }
        } catch (Exception | Error e) {
            largeScreen = false;
        }
        if (largeScreen) {
            isTablet = true;
        }
        TextView textDescription;
        RelativeLayout textWrapper;
        RelativeLayout.LayoutParams buttonLayoutparams;
        LinearLayout.LayoutParams buttonParam;
        RelativeLayout.LayoutParams layoutParams;

        int textSize = 15;
        int headlineSize = 20;
        int descriptionSize = 16;
        int paddingBetweenItems;
        // A null bitmap is replaced and flagged as default, so it is not later recycled as if the
        // caller had supplied it.
        if (this.bannerBitmap == null) {
            this.bannerBitmap = BitmapFactory.decodeResource(getResources(), 0);
            bannerIsDefault = true;
        }
        if (this.iconBitmap == null) {
            this.iconBitmap = BitmapFactory.decodeResource(getResources(), 0);
            iconIsDefault = true;
        }
        // This finishes the hosting activity, which needs the context to be that activity type, and
        // builds nothing more.
        if (this.adResponse == null) {
            ((MNGNativeAdActivity) this.context).finish();
            return;
        }
        // Typefaces come from the shared FontManager and are loaded before any text view exists,
        // since each text view below is given one of them.
        this.lightTypeface = FontManager.getInstance().loadTypeface(this.context, "fonts/gotham_light.ttf");
        this.mediumTypeface = FontManager.getInstance().loadTypeface(this.context, "fonts/gotham_medium.ttf");
        this.regularTypeface = FontManager.getInstance().loadTypeface(this.context, "fonts/Arial.ttf");
        AdUtils.getInstance().initialize(this.context);
        this.colorCache = new ColorCache(this.context);
        this.adListener = adListener;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        try {
            this.closeIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        } catch (Exception ignored) {
        }
        this.language = Locale.getDefault().getLanguage();
        // Labels fall back to "Yes" and "No" when there is no localized table or no entry for this
        // language. With a French locale, for instance, the lookup key is "fr".
        if (AdUtils.localizedTexts == null || AdUtils.localizedTexts.get(this.language) == null) {
            this.positiveLabel = "Yes";
            this.negativeLabel = "No";
        } else {
            this.positiveLabel = AdUtils.localizedTexts.get(this.language).positiveLabel;
            this.negativeLabel = AdUtils.localizedTexts.get(this.language).negativeLabel;
        }
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.imageHeight = (int) (this.screenWidth * 0.5625f);
        this.bannerView = new ScalableImageView(this.context);
        this.bannerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, this.imageHeight));
        this.bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A recycled bitmap is skipped and the banner view is left empty, because drawing a
        // recycled bitmap throws.
        if (!(this.bannerBitmap == null || this.bannerBitmap.isRecycled())) {
            this.bannerView.setImageBitmap(this.bannerBitmap);
        }
        // Each id is taken just before its setId call, so every RelativeLayout rule below points
        // to a distinct id that is already assigned.
        int viewId = this.nextViewId;
        this.nextViewId = viewId + 1;
        this.bannerView.setId(viewId);
        // When adResponse.b() is true, an extra layer holding the view that
        // AdUtils.createBannerImage builds from adResponse.y[0] is laid over the banner at the
        // same height. Otherwise bannerLayout stays null, and every later use checks for that.
        if (this.adResponse.b()) {
            this.screenWidth = getResources().getDisplayMetrics().widthPixels;
            this.screenHeight = getResources().getDisplayMetrics().heightPixels;
            this.imageHeight = (int) (this.screenWidth * 0.5625f);
            textWrapper = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.imageHeight);
            overlayParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            textWrapper.setLayoutParams(overlayParams);
            textWrapper.addView(AdUtils.createBannerImage(this.context, this.adResponse.y[0]));
        } else {
            textWrapper = null;
        }
        // The textWrapper local carries this overlay only up to here. It is reused later for the
        // text block, so after that point it no longer refers to bannerLayout.
        this.bannerLayout = textWrapper;
        this.contentLayout = new RelativeLayout(this.context);
        this.contentLayout.setBackgroundColor(Color.WHITE);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The content starts under the banner. This only works because the banner already has an
        // id.
        layoutParams.addRule(RelativeLayout.BELOW, this.bannerView.getId());
        this.contentLayout.setLayoutParams(layoutParams);
        // Children are drawn in the order they are added. The overlay therefore covers the banner,
        // and the icon container, added after the content, is drawn on top of the white content
        // background.
        addView(this.bannerView);
        if (this.bannerLayout != null) {
            addView(this.bannerLayout);
        }
        addView(this.contentLayout);

        // The icon is 80dp square, or 120dp on tablets.
        this.iconSize = AdUtils.dpToPx(80, this.context);
        if (isTablet) {
            this.iconSize = AdUtils.dpToPx(120, this.context);
        }
        this.iconContainer = new RelativeLayout(this.context);
        viewId = this.nextViewId;
        this.nextViewId = viewId + 1;
        this.iconContainer.setId(viewId);
        // The icon is a direct child of this view, not of contentLayout, so its margin is measured
        // from the top of the whole view. imageHeight plus 10dp places it 10dp into the content
        // area, and the text wrapper's top margin later clears exactly that.
        layoutParams = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
        // The icon sits 10dp below the banner's bottom edge, centred horizontally.
        layoutParams.setMargins(0, AdUtils.dpToPx(10, this.context) + this.imageHeight, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.iconContainer.setLayoutParams(layoutParams);

        ScalableImageView iconView = new ScalableImageView(this.context);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (!(this.iconBitmap == null || this.iconBitmap.isRecycled())) {
            iconView.setImageBitmap(this.iconBitmap);
        }
        iconView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.iconContainer.addView(iconView);
        addView(this.iconContainer);

        // These are phone sizes in dp. On tablets the spacing becomes 20dp and the other three are
        // multiplied by 1.5, with the compound assignment truncating to int: 75 px becomes 112.
        int buttonSpacing = AdUtils.dpToPx(10, this.context);
        int textPadding = AdUtils.dpToPx(38, this.context);
        int buttonHeight = AdUtils.dpToPx(38, this.context);
        int buttonRadius = AdUtils.dpToPx(19, this.context);
        if (isTablet) {
            buttonSpacing = AdUtils.dpToPx(20, this.context);
            textPadding *= 1.5f;
            buttonHeight *= 1.5f;
            buttonRadius *= 1.5f;
            // Tablet text size 18 applies to the title and the positive button only.
            textSize = 18;
        }

        this.buttonLayout = new LinearLayout(this.context);
        this.buttonLayout.setOrientation(LinearLayout.VERTICAL);

        viewId = this.nextViewId;
        this.nextViewId = viewId + 1;
        this.buttonLayout.setId(viewId);
        this.buttonLayout.setPadding(textPadding, 0, textPadding, AdUtils.dpToPx(23, this.context));
        buttonLayoutparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The buttons are pinned to the bottom of the content.
        buttonLayoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.buttonLayout.setLayoutParams(buttonLayoutparams);

        // The title is the first child of the button column, so it stays directly above the
        // buttons wherever that column is moved.
        this.titleView = new TextView(this.context);
        this.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.titleView.setText(this.adResponse.j);
        this.titleView.setTypeface(this.lightTypeface);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        this.titleView.setSingleLine(true);
        this.titleView.setTextColor(Color.BLACK);
        this.titleView.setPadding(0, 0, 0, buttonSpacing / 2);
        this.buttonLayout.addView(this.titleView);

        this.positiveButton = new Button(this.context);
        this.positiveButton.setText(this.positiveLabel);
        // Clearing the transformation method keeps the label's case as given instead of any caps
        // transform the button theme applies.
        this.positiveButton.setTransformationMethod(null);
        this.positiveButton.setTextColor(Color.WHITE);

        buttonParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
        buttonParam.setMargins(0, buttonSpacing, 0, buttonSpacing);
        this.positiveButton.setLayoutParams(buttonParam);
        this.positiveButton.setTypeface(this.mediumTypeface);
        this.positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Both listeners receive this view; what a click does is decided in those classes.
        this.positiveButton.setOnClickListener(new ActionClickListener(this));

        // Use the cached button colour, or derive one from the icon and cache it.
        int dominantColor = this.colorCache.preferences.getInt(String.valueOf(this.adResponse.E), -1);
        if (dominantColor == -1) {
            // Fallback colour when nothing is cached and the icon is missing or recycled. It is
            // not stored, so a later view with a usable icon can still fill the cache.
            dominantColor = Color.parseColor("#ff0097");
            if (!(this.iconBitmap == null || this.iconBitmap.isRecycled())) {
                // The colour made from the icon's dominant HSV is stored. Later views of the same ad
                // reuse it without scanning the bitmap again.
                dominantColor = Color.HSVToColor(AdUtils.getInstance().getDominantHsv(this.iconBitmap));
                SharedPreferences.Editor editor = this.colorCache.preferences.edit();
                editor.putInt(String.valueOf(this.adResponse.E), dominantColor);
                // apply() writes in the background, so the constructor does not wait on storage.
                editor.apply();
            }
        }
        // buttonRadius is half of buttonHeight, 19 against 38dp, and both are scaled by 1.5 on
        // tablets.
        this.positiveButton.setBackground(AdUtils.createButtonBackground(dominantColor, buttonRadius));
        this.negativeButton = new Button(this.context);
        buttonParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
        buttonParam.setMargins(0, 0, 0, AdUtils.dpToPx(10, this.context));

        this.negativeButton.setLayoutParams(buttonParam);
        this.negativeButton.setText(this.negativeLabel);
        this.negativeButton.setTextColor(Color.BLACK);
        this.negativeButton.setTypeface(this.mediumTypeface);
        // The negative button stays at 15sp on tablets, unlike the title and positive button,
        // which use textSize.
        this.negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        this.negativeButton.setTransformationMethod(null);
        this.negativeButton.setOnClickListener(new DismissClickListener(this));
        this.negativeButton.setBackground(AdUtils.createOutlineBackground(buttonRadius));

        // The positive button is added first, so it sits above the negative one in the vertical
        // column.
        this.buttonLayout.addView(this.positiveButton);
        this.buttonLayout.addView(this.negativeButton);

        this.contentLayout.addView(this.buttonLayout);
        textWrapper = new RelativeLayout(this.context);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // ABOVE the buttons, with a top margin down to the icon's bottom, wedges the text block
        // between the buttons and the icon, which is no sibling here. The buttons need their id
        // set first.
        layoutParams.addRule(RelativeLayout.ABOVE, this.buttonLayout.getId());
        layoutParams.topMargin = AdUtils.dpToPx(10, this.context) + this.iconSize;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // When the overlay exists, the same amount is added again, making the margin twice
        // dpToPx(10) plus twice iconSize.
        if (this.adResponse.b()) {
            layoutParams.topMargin += AdUtils.dpToPx(10, this.context) + this.iconSize;
        }

        textWrapper.setLayoutParams(layoutParams);
        // These are phone values. Tablets get 60dp between headline and description, 22sp and 18sp
        // text, and 1.5 times the side padding.
        paddingBetweenItems = AdUtils.dpToPx(10, this.context);
        textPadding = AdUtils.dpToPx(10, this.context);
        if (isTablet) {
            paddingBetweenItems = AdUtils.dpToPx(60, this.context);
            headlineSize = 22;
            textPadding *= 1.5f;
            descriptionSize = 18;
        }

        this.textLayout = new LinearLayout(this.context);
        this.textLayout.setOrientation(LinearLayout.VERTICAL);
        // The block is centred within its wrapper.
        this.textLayout.setGravity(Gravity.CENTER);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.textLayout.setLayoutParams(layoutParams);

        this.headlineView = new TextView(this.context);
        // A null headline or description leaves that view without text, but it stays in the layout
        // with its padding.
        if (this.adResponse.f != null) {
            this.headlineView.setText(this.adResponse.f);
        }

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        this.headlineView.setLayoutParams(layoutParams);
        this.headlineView.setPadding(0, 0, 0, paddingBetweenItems);
        this.headlineView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.headlineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, headlineSize);
        // The headline is one line cut with an ellipsis at the end; the description allows two
        // lines before its ellipsis.
        this.headlineView.setSingleLine(true);
        this.headlineView.setEllipsize(TextUtils.TruncateAt.END);
        this.headlineView.setTextColor(Color.BLACK);
        this.headlineView.setTypeface(this.mediumTypeface);

        textDescription = new TextView(this.context);
        if (this.adResponse.g != null) {
            textDescription.setText(this.adResponse.g);
        }

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textDescription.setGravity(Gravity.CENTER_HORIZONTAL);
        textDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptionSize);
        textDescription.setMaxLines(2);
        textDescription.setLayoutParams(layoutParams);
        textDescription.setEllipsize(TextUtils.TruncateAt.END);
        textDescription.setTextColor(Color.BLACK);
        textDescription.setTypeface(this.regularTypeface);

        this.textLayout.addView(this.headlineView);
        this.textLayout.addView(textDescription);
        this.textLayout.setPadding(textPadding, 0, textPadding, 0);

        textWrapper.addView(this.textLayout);
        // The text wrapper gets id 4 here, before the landscape branch uses it for the buttons'
        // RIGHT_OF rule.
        viewId = this.nextViewId;
        this.nextViewId = viewId + 1;

        textWrapper.setId(viewId);
        this.textContainer = textWrapper;
        this.contentLayout.addView(textWrapper);
        // closeIcon is null when loading the system drawable threw. In that case no close control
        // is built, and closeContainer and closeView stay null.
        if (this.closeIcon != null) {
            this.closeContainer = new RelativeLayout(this.context);
            // 40 by 20dp on phones; on tablets both are scaled by 1.5 and truncated to int.
            int closeIconWidth = AdUtils.dpToPx(40, this.context);
            int closeIconHeight = AdUtils.dpToPx(20, this.context);
            if (isTablet) {
                closeIconHeight = (int) (closeIconHeight * 1.5f);
                closeIconWidth = (int) (closeIconWidth * 1.5f);
            }
            layoutParams = new RelativeLayout.LayoutParams(closeIconWidth, closeIconHeight);
            RelativeLayout.LayoutParams closeViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The close control sits in the top-right corner with 10dp margins.
            closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // paddingBetweenItems is reused here only as a 10dp margin, after the headline has
            // already taken its padding from it.
            paddingBetweenItems = AdUtils.dpToPx(10, this.context);
            layoutParams.setMargins(paddingBetweenItems, paddingBetweenItems, paddingBetweenItems, paddingBetweenItems);
            this.closeContainer.setLayoutParams(layoutParams);
            this.closeView = new ScalableImageView(this.context);
            this.closeView.setImageDrawable(this.closeIcon);
            this.closeView.setLayoutParams(closeViewParams);
            this.closeContainer.addView(this.closeView);
            this.contentLayout.addView(this.closeContainer);
        }
        // This cast also requires an Activity context. The rotation local is overwritten below
        // with an ActivityInfo orientation constant derived from the rotation and the current
        // pixel sizes.
        Activity activity = (Activity) this.context;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Map the display rotation to a screen orientation constant.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && dm.heightPixels > dm.widthPixels) || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && dm.widthPixels > dm.heightPixels)) {
            if (rotation == Surface.ROTATION_90) {
                rotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else if (rotation == Surface.ROTATION_180) {
                rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            } else if (rotation == Surface.ROTATION_270) {
                rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                rotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        } else if (rotation == Surface.ROTATION_0) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (rotation == Surface.ROTATION_180) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (rotation == Surface.ROTATION_270) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else {
            rotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        // Landscape: banner on top, text on the left and buttons on the right below it.
        switch (rotation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                this.screenHeight = getResources().getDisplayMetrics().heightPixels;
                this.screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Content strip height, text width and icon offset in dp, each scaled by 1.5 on
                // tablets. The icon size is then added to the text width, so on a phone the column
                // is dpToPx(200) plus iconSize.
                int buttonLayoutHeight = AdUtils.dpToPx(162, this.context);
                int textLayoutWidth = AdUtils.dpToPx(200, this.context);
                int iconFromLeftMargin = AdUtils.dpToPx(100, this.context);

                if (isTablet) {
                    buttonLayoutHeight = (int) (buttonLayoutHeight * 1.5f);
                    textLayoutWidth = (int) (textLayoutWidth * 1.5f);
                    iconFromLeftMargin = (int) (iconFromLeftMargin * 1.5f);

                }

                textLayoutWidth += this.iconSize;
                buttonLayoutparams = (RelativeLayout.LayoutParams) this.buttonLayout.getLayoutParams();
                buttonLayoutparams.width = LayoutParams.MATCH_PARENT;
                // The buttons fill the space right of the text column. RIGHT_OF needs the text
                // wrapper's id.
                buttonLayoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                buttonLayoutparams.addRule(RelativeLayout.RIGHT_OF, textWrapper.getId());
                // Right padding becomes 38dp and left padding 0, since the text column now sits to
                // the left. Top and bottom padding are kept.
                this.buttonLayout.setPadding(0, this.buttonLayout.getPaddingTop(), AdUtils.dpToPx(38, this.context), this.buttonLayout.getPaddingBottom());
                this.buttonLayout.requestLayout();

                // The text wrapper stops stretching and sits bottom-left at a fixed width. Its
                // margins are zeroed, which drops the portrait top margin that cleared the icon.
                textWrapper.getLayoutParams().width = textLayoutWidth;
                ((RelativeLayout.LayoutParams) textWrapper.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) textWrapper.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ((RelativeLayout.LayoutParams) textWrapper.getLayoutParams()).setMargins(0, 0, 0, 0);

                this.headlineView.setPadding(this.headlineView.getPaddingLeft(), this.headlineView.getPaddingTop(), this.headlineView.getPaddingRight(), AdUtils.dpToPx(10, this.context));
                // The banner takes everything above the content strip. If screenHeight is 1080 and
                // dpToPx(162) is 324, the banner is 756 px tall and the strip fills the remaining
                // 324.
                this.bannerView.getLayoutParams().height = this.screenHeight - buttonLayoutHeight;
                this.bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams();
                relativeParam.height = buttonLayoutHeight;
                relativeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // A zero anchor removes the portrait BELOW rule, so the strip is placed only by
                // ALIGN_PARENT_BOTTOM.
                relativeParam.addRule(RelativeLayout.BELOW, 0);
                this.contentLayout.setLayoutParams(relativeParam);

                RelativeLayout.LayoutParams iconLayoutParam = (RelativeLayout.LayoutParams) this.iconContainer.getLayoutParams();
                iconLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The icon's top is half an icon above the banner's bottom edge, so the icon
                // straddles that edge. Continuing the example with an iconSize of 160, the top
                // margin is 756 minus 80, which is 676, and the icon spans 676 to 836.
                iconLayoutParam.setMargins(iconFromLeftMargin, (this.screenHeight - buttonLayoutHeight) - (this.iconSize / 2), 0, 0);
                this.iconContainer.setLayoutParams(iconLayoutParam);
                // The overlay, when present, follows the banner's new height.
                if (this.bannerLayout != null) {
                    this.bannerLayout.getLayoutParams().height = this.screenHeight - buttonLayoutHeight;
                    this.bannerLayout.requestLayout();
                }
                break;
        }}


    @Override
    public void onDetachedFromWindow() {
        // Only bitmaps the caller supplied that are still alive are recycled; default ones are
        // left alone. After detaching, callers must not draw the bitmaps they passed to the
        // constructor.
        if (!(this.iconBitmap == null || this.iconBitmap.isRecycled() || this.iconIsDefault)) {
            this.iconBitmap.recycle();
        }

        if (!(this.bannerBitmap == null || this.bannerBitmap.isRecycled() || this.bannerIsDefault)) {
            this.bannerBitmap.recycle();
        }
        // super is called last, after the bitmaps are released.
        super.onDetachedFromWindow();
    }
}
