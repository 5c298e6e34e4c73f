/*
 * Wraps one OMID ad session for a single ad view and takes it through a fixed lifecycle. A
 * constructor builds the session context and configuration: an HTML context for a web view, or a
 * native context with a verification script. createSession turns these into an AdSession with ad
 * events, plus media events for video, and startSession starts it. The state field records
 * progress, so calls made in the wrong order throw IllegalStateException. OmidSessionManager
 * drives these calls and also changes state on impression and on removal.
 */
package app.ads.omid.session;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.madvertise.adsession.AdEvents;
import com.iab.omid.library.madvertise.adsession.AdSession;
import com.iab.omid.library.madvertise.adsession.AdSessionConfiguration;
import com.iab.omid.library.madvertise.adsession.AdSessionContext;
import com.iab.omid.library.madvertise.adsession.CreativeType;
import com.iab.omid.library.madvertise.adsession.ImpressionType;
import com.iab.omid.library.madvertise.adsession.Owner;
import com.iab.omid.library.madvertise.adsession.Partner;
import com.iab.omid.library.madvertise.adsession.VerificationScriptResource;
import com.iab.omid.library.madvertise.adsession.media.MediaEvents;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OmidAdSession {

    /**
     * The view registered with the library session. OmidSessionManager matches sessions to views
     * through it and sets it to null when the session is removed.
     */
    public View adView;
    public AdSessionConfiguration sessionConfiguration;
    public AdSession adSession;
    public AdEvents adEvents;
    public MediaEvents mediaEvents;
    public AdSessionContext sessionContext;
    public Partner partner;
    /**
     * Only the verification constructor adds to it, at most one resource. It stays empty when the
     * script URL cannot be parsed, because that exception is swallowed.
     */
    public List<VerificationScriptResource> verificationResources = new ArrayList<>();
    /**
     * Only the verification constructor can set this to true. It decides whether createSession
     * creates mediaEvents and whether assertVideo passes.
     */
    public boolean video;

    /**
     * Starts at 0. createSession sets 10, startSession sets 20, OmidSessionManager sets 30 after
     * an impression and -10 when the session is removed.
     */
    public int state;

    /**
     * Builds an HTML display session for a web view; adView is cast to WebView. video stays false,
     * so media events are never created, and because creativeType is HTML_DISPLAY the media owner
     * resolves to Owner.NATIVE. An IllegalArgumentException leaves context and configuration null,
     * which makes createSession throw later.
     */
    public OmidAdSession(View adView, Partner partner, String customReferenceData) {
        this.adView = adView;
        this.partner = partner;
        CreativeType creativeType = CreativeType.HTML_DISPLAY;
        try {
            this.sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, (WebView) adView, customReferenceData, "");
            this.sessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(creativeType,
                    ImpressionType.VIEWABLE,
                    Owner.NATIVE,
                    creativeType == CreativeType.NATIVE_DISPLAY ? Owner.NONE : Owner.NATIVE,
                    false);
        } catch (IllegalArgumentException e) {

        }
    }

    public OmidAdSession(View adContainer, Partner partner, boolean isVideo, String partnerVersion, String verificationScriptURL, String vendorKey, String parameters, String customReferenceData, boolean isInApp) {
        this.adView = adContainer;
        this.partner = partner;
        this.video = isVideo;

        try {
            // A malformed URL or a library exception skips the resource and leaves the list empty,
            // but the context below is still built.
            URL url = new URL(verificationScriptURL);
            if (!TextUtils.isEmpty(parameters)) {
                // With parameters the resource carries vendorKey and parameters; without them only
                // the URL is used and vendorKey is ignored.
                verificationResources.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(
                        vendorKey, url, parameters));
            } else {
                verificationResources.add(VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                        url));
            }
        } catch (Exception e) {
        }

        // For example, isVideo false with isInApp true gives NATIVE_DISPLAY, and isVideo true
        // gives VIDEO whatever isInApp is.
        CreativeType creativeType = isVideo ? CreativeType.VIDEO : (isInApp ? CreativeType.NATIVE_DISPLAY : CreativeType.HTML_DISPLAY);
        initContext(partnerVersion, isVideo, customReferenceData, creativeType);
    }

    /**
     * OmidSessionManager calls this before each media event. For a video session it still fails
     * until createSession has made mediaEvents.
     */
    public final void assertVideo() throws IllegalStateException {
        if (!video) {
            throw new IllegalStateException("The ad configured is not a video, make sure you have the right configuration.");
        }
        if (mediaEvents == null) {
            throw new IllegalStateException("No video events were created!");
        }
    }

    /**
     * Builds a native context from the verification resources, then a configuration whose media
     * events owner is NATIVE for video and NONE otherwise. AUDIO creatives get an AUDIBLE
     * impression type and all others VIEWABLE. Library exceptions are swallowed, which leaves the
     * earlier field values in place.
     */
    public final void initContext(String partnerVersion, boolean isVideo, String customReferenceData, CreativeType creativeType) {
        if (verificationResources == null) {
            return;
        }
        try {
            sessionContext = AdSessionContext.createNativeAdSessionContext(
                    partner, partnerVersion, verificationResources, customReferenceData,
                    "");
            if (!isVideo) {

                sessionConfiguration =
                        AdSessionConfiguration.createAdSessionConfiguration(creativeType,
                                creativeType == CreativeType.AUDIO ? ImpressionType.AUDIBLE : ImpressionType.VIEWABLE,
                                Owner.NATIVE,
                                Owner.NONE,
                                false);
            } else {
                sessionConfiguration =
                        AdSessionConfiguration.createAdSessionConfiguration(creativeType,
                                creativeType == CreativeType.AUDIO ? ImpressionType.AUDIBLE : ImpressionType.VIEWABLE,
                                Owner.NATIVE,
                                Owner.NATIVE,
                                false);
            }
        } catch (IllegalArgumentException | IllegalStateException e) {

        }
    }

    /**
     * Returns at once if a session already exists, so repeat calls do nothing. Otherwise it needs
     * the view plus the context and configuration from a constructor. It then registers the view
     * and creates ad events, and media events only for video, before setting state to 10.
     */
    public void createSession() throws IllegalStateException {
        if (adSession != null) {
            return;
        }
        if (adView == null) {
            throw new IllegalStateException("Unable to create ad session, the ad view is unavailable.");
        }
        if (sessionContext == null || sessionConfiguration == null) {
            throw new IllegalStateException("Unable to create ad session, session context or session configuration is unavailable");
        }

        adSession = AdSession.createAdSession(sessionConfiguration, sessionContext);
        adSession.registerAdView(adView);
        adEvents = AdEvents.createAdEvents(adSession);
        if (video) {
            mediaEvents = MediaEvents.createMediaEvents(adSession);

        }
        state = 10;
    }

    /**
     * Starts the library session at most once. It throws if createSession never succeeded, if the
     * session was removed (-10), or if it is already started (20) or past an impression (30).
     */
    public void startSession() throws IllegalStateException {
        if (adSession == null) {
            throw new IllegalStateException("Unable to start session, no session was created.");
        }
        if (state == -10) {
            throw new IllegalStateException("start session was called before creating the session.");
        }
        if (state == 20 || state == 30) {
            throw new IllegalStateException("session already started.");
        }
        adSession.start();
        state = 20;
    }

}
