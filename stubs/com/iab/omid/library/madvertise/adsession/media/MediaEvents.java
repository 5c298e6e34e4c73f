// Stand-in for the IAB Open Measurement SDK (madvertise build): video events, logged by their session; not the
// vendor's code.
package com.iab.omid.library.madvertise.adsession.media;

import com.iab.omid.library.madvertise.adsession.AdSession;

public class MediaEvents {
    public final AdSession session;

    private MediaEvents(AdSession session) {
        this.session = session;
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        return new MediaEvents(session);
    }

    /**
     * Only logs; the OMID SDK rejects a non-positive duration or a volume outside 0 to 1, here and
     * in volumeChange.
     */
    public void start(float duration, float volume) {
        session.log("start " + duration + " " + volume);
    }

    public void volumeChange(float volume) {
        session.log("volumeChange " + volume);
    }

    public void adUserInteraction(InteractionType interactionType) {
        session.log("adUserInteraction " + interactionType);
    }

    public void playerStateChange(PlayerState playerState) {
        session.log("playerStateChange " + playerState);
    }

    public void bufferStart() {
        session.log("bufferStart");
    }

    public void bufferFinish() {
        session.log("bufferFinish");
    }

    public void firstQuartile() {
        session.log("firstQuartile");
    }

    public void midpoint() {
        session.log("midpoint");
    }

    public void thirdQuartile() {
        session.log("thirdQuartile");
    }

    public void complete() {
        session.log("complete");
    }

    public void pause() {
        session.log("pause");
    }

    public void resume() {
        session.log("resume");
    }
}
