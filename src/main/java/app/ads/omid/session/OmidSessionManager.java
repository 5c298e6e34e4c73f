/*
 * Keeps one shared list of OmidAdSession objects and routes ad lifecycle and video playback
 * signals to the one that belongs to a given view. Sessions are added by injectScriptIntoHtml for
 * web content or by registerSession for native or video ads. Callers then call createSession,
 * startSession, notifyAdLoaded, notifyImpressionOccurred and the video notify methods with the
 * ad's view or any ancestor of it. removeSessions finishes and drops the sessions. Every
 * registration, lifecycle and notify method returns at once while enabled is false, and ordering
 * or library errors are caught and dropped, so the caller never learns that a signal failed.
 */
package app.ads.omid.session;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.utils.Utils;

import com.iab.omid.library.madvertise.ScriptInjector;
import com.iab.omid.library.madvertise.adsession.AdEvents;
import com.iab.omid.library.madvertise.adsession.AdSession;
import com.iab.omid.library.madvertise.adsession.Partner;
import com.iab.omid.library.madvertise.adsession.media.InteractionType;
import com.iab.omid.library.madvertise.adsession.media.PlayerState;
import com.iab.omid.library.madvertise.adsession.media.Position;
import com.iab.omid.library.madvertise.adsession.media.VastProperties;

import java.util.ArrayList;
import java.util.List;

public class OmidSessionManager {

    /**
     * Set on the first getInstance call.
     */
    public static OmidSessionManager instance;

    /**
     * Every lookup walks this list in insertion order, and the first session whose view matches is
     * used.
     */
    public List<OmidAdSession> sessions = new ArrayList<>();
    /**
     * Handed to each new OmidAdSession as it stands when that session is created.
     */
    public Partner partner;
    /**
     * Defaults to false, so every guarded method does nothing until this is set to true.
     */
    public boolean enabled;

    /**
     * Returns html unchanged when disabled or when either script argument is empty. If a session
     * already covers webContent, only the script content is injected. Otherwise a new HTML session
     * is registered for webContent, and a script tag loading customScriptSrc is added before the
     * content is injected.
     */
    public String injectScriptIntoHtml(WebView webContent, String html, String customScriptContent, String customScriptSrc, String customReferenceData) {
        if (isDisabled()) {
            return html;
        }

        if (TextUtils.isEmpty(customScriptContent)) {
            return html;
        }

        if (TextUtils.isEmpty(customScriptSrc)) {
            return html;
        }

        for (OmidAdSession adSession : sessions) {
            if (isSessionForView(adSession, webContent)) {
                return ScriptInjector.injectScriptContentIntoHtml(customScriptContent, html);
            }
        }

        OmidAdSession adSession = new OmidAdSession(webContent, partner, customReferenceData);
        sessions.add(adSession);

        String custom = html;
        // For html "<body>ad</body>", indexOf gives 8, so the tag goes in just before the first
        // closing body tag, inside the body. indexOf runs on html, which still equals custom at
        // this point.
        if (custom.contains("</body>")) {
            int startIndex = html.indexOf("</body>");
            StringBuilder htmlStrBuilder = new StringBuilder(custom);
            htmlStrBuilder.insert(startIndex, "<script type=\"text/JavaScript\" src=\"" + customScriptSrc + "\"></script>");
            custom = htmlStrBuilder.toString();
        } else {
            // With no closing body tag, html and the three tag pieces are passed to
            // Utils.concatFourStrings in that order.
            custom = Utils.concatFourStrings(html, "<script type=\"text/JavaScript\" src=\"", customScriptSrc, "\"></script>");
        }

        return ScriptInjector.injectScriptContentIntoHtml(customScriptContent, custom);
    }

    /**
     * Like the other video notify methods, this acts only on the first session that matches
     * adContainer and stops after it whether or not the event was sent. assertVideo makes sessions
     * that are not video, or have no media events yet, drop the call.
     */
    public void notifyVolumeChange(View adContainer, float volume) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }

            try {
                adSession.assertVideo();
                adSession.mediaEvents.volumeChange(volume);
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    /**
     * Duration and volume are passed unchanged to MediaEvents.start.
     */
    public void notifyStart(View adContainer, float duration, float volume) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }

            try {
                adSession.assertVideo();
                adSession.mediaEvents.start(duration, volume);
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    /**
     * Same first-match pattern; the interaction type is forwarded as given.
     */
    public void notifyUserInteraction(View adContainer, InteractionType interactionType) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.adUserInteraction(interactionType);
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    public void notifyPlayerStateChange(View adContainer, PlayerState playerState) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.playerStateChange(playerState);
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    /**
     * Reports the video as loaded with VAST properties for non-skippable, standalone media,
     * passing autoPlay through. It repeats the video checks inline instead of calling assertVideo,
     * and catches any exception.
     */
    public void notifyVideoLoaded(View adContainer, boolean autoPlay) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }

            try {
                if (!adSession.video) {
                    throw new IllegalStateException("Unable to signal video loaded, target is not a video.");
                }
                if (adSession.mediaEvents == null) {
                    throw new IllegalStateException("Unable to signal video loaded, video events has not been created.");
                }
                VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, Position.STANDALONE);
                adSession.adEvents.loaded(vastProperties);
            } catch (Exception e) {

            }
            break;
        }
    }

    /**
     * True when the session's view equals view or is a descendant of view, found by a depth-first
     * search. The session's adView must not be null here; removeSessions sets it to null only on
     * sessions it also removes from the list.
     */
    public final boolean isSessionForView(OmidAdSession session, View view) {
        if (session.adView.equals(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (isSessionForView(session, group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the plain loaded event. If the first matching session has no library session yet, no
     * event is sent.
     */
    public void notifyAdLoaded(View adContainer) {
        if (isDisabled()) {
            return;
        }

        for (OmidAdSession omidAdSession : sessions) {
            if (!isSessionForView(omidAdSession, adContainer)) {
                continue;
            }
            try {
                if (omidAdSession.adSession == null) {
                    // This break ends the for loop, not just the try, so later sessions are not
                    // tried.
                    break;
                }

                AdEvents events = omidAdSession.adEvents;
                if (events == null) {
                    throw new IllegalStateException("Unable to signal impression, no ad event was created");
                }

                events.loaded();
            } catch (Exception e) {

            }
            break;
        }
    }

    /**
     * Records an impression only on a started session (state 20) and then moves it to 30. A second
     * call for the same session therefore throws inside the try and sends nothing, and so does a
     * call made before startSession.
     */
    public void notifyImpressionOccurred(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession omidAdSession : sessions) {
            if (!isSessionForView(omidAdSession, adContainer)) {
                continue;
            }

            try {


                if (omidAdSession.adSession == null) {
                    break;
                }
                if (omidAdSession.state != 20) {
                    throw new IllegalStateException("Signaling impression on a session that either has not been started or has been stopped.");
                }

                AdEvents events = omidAdSession.adEvents;
                if (events == null) {
                    throw new IllegalStateException("Unable to signal impression, no ad event was created");
                }

                events.impressionOccurred();
                omidAdSession.state = 30;
            } catch (Exception e) {
                // just catch any possible error
            }
            break;
        }
    }

    /**
     * Buffer, completion, quartile, pause and resume signals all follow the same pattern: first
     * match, assertVideo, then break.
     */
    public void notifyBufferFinish(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.bufferFinish();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    public void notifyBufferStart(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.bufferStart();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    public void notifyComplete(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.complete();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }


    public void notifyFirstQuartile(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.firstQuartile();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }


    public void notifyMidpoint(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.midpoint();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    public void notifyPause(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.pause();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }


    public void notifyResume(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.resume();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }


    public void notifyThirdQuartile(View adContainer) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.assertVideo();
                adSession.mediaEvents.thirdQuartile();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    /**
     * Unlike the notify methods, this removes every session that matches adContainer, not just the
     * first. Sessions with a library session are finished and lose their session, context,
     * configuration and view. Sessions never created keep those fields, but still get state -10
     * and leave the list.
     */
    public void removeSessions(View adContainer) {
        if (isDisabled()) {
            return;
        }
        // Walking from the end means remove(i) only shifts entries that were already visited, so
        // none is skipped.
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (!isSessionForView(sessions.get(i), adContainer)) {
                continue;
            }
            OmidAdSession adSession = sessions.get(i);
            if (adSession.adSession != null) {
                adSession.adSession.finish();
                adSession.adSession = null;

                adSession.sessionConfiguration = null;
                adSession.sessionContext = null;
                adSession.adView = null;
            }
            adSession.state = -10;
            sessions.remove(i);
        }
    }

    /**
     * Creates the shared manager on first use and returns the same object afterwards.
     */
    public static OmidSessionManager getInstance() {
        if (instance == null) {
            instance = new OmidSessionManager();

        }

        return instance;
    }

    /**
     * Creates the library session for the first matching session. Its IllegalStateException for a
     * missing view, context or configuration is dropped, and repeat calls do nothing.
     */
    public void createSession(View adContainer) {
        if (isDisabled()) {
            return;
        }

        for (OmidAdSession adSession : sessions) {
            if (!isSessionForView(adSession, adContainer)) {
                continue;
            }
            try {
                adSession.createSession();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }

    /**
     * Needs a non-empty partnerVersion and vendorKey; an empty parameters value is allowed and
     * gives a resource without parameters. Only one session is kept per view: if an existing
     * session's view is adContainer or lies inside it, nothing is added.
     */
    public void registerSession(View adContainer, boolean isVideo, String partnerVersion, String verificationScriptURL, String vendorKey, String parameters, String customReferenceData, boolean isInApp) {
        if (isDisabled()) {
            return;
        }
        if (TextUtils.isEmpty(partnerVersion)) {
            return;
        }
        if (TextUtils.isEmpty(vendorKey)) {
            return;
        }
        if (TextUtils.isEmpty(parameters)) {
            // no big deal if we cant send params
        }

        for (OmidAdSession adSession : sessions) {
            if (isSessionForView(adSession, adContainer)) {
                return;
            }
        }
        OmidAdSession adSession = new OmidAdSession(adContainer, partner, isVideo, partnerVersion, verificationScriptURL, vendorKey, parameters, customReferenceData, isInApp);
        sessions.add(adSession);
    }

    public final boolean isDisabled() {
        return !enabled;
    }

    /**
     * Starts the first matching session. The state checks in OmidAdSession.startSession turn a
     * call before createSession, or a second call, into a silent no-op here.
     */
    public void startSession(View container) {
        if (isDisabled()) {
            return;
        }
        for (OmidAdSession omidAdSession : sessions) {
            if (!isSessionForView(omidAdSession, container)) {
                continue;
            }
            try {
                omidAdSession.startSession();
            } catch (IllegalStateException e) {

            }
            break;
        }
    }
}
