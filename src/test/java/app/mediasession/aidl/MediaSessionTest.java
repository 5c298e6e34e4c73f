/*
 * Checks how MediaSession.Stub.asInterface picks its result for a binder. Null gives null. A
 * binder with a MediaSession attached under the session descriptor gives that object back. Any
 * other binder, even one whose attached interface is another type, is wrapped in a Proxy that
 * returns the same binder.
 */
package app.mediasession.aidl;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionTest {
    static final String DESCRIPTOR = "android.support.v4.media.session.IMediaSession";

    /**
     * Passes only if the result is a Proxy built around this very binder.
     */
    static void assertProxyOver(Binder binder) {
        MediaSession session = MediaSession.Stub.asInterface(binder);
        assertTrue(session instanceof MediaSession.Stub.Proxy);
        assertSame(binder, session.asBinder());
    }

    @Test
    public void asInterfaceGivesNullLocalOrProxy() {
        assertNull(MediaSession.Stub.asInterface(null));
        Binder binder = new Binder();
        // MediaSession has a single abstract method, so a lambda returning the binder implements
        // it.
        MediaSession local = () -> binder;
        // Attaching under the descriptor makes queryLocalInterface return this object.
        binder.attachInterface(local, DESCRIPTOR);
        assertSame(local, MediaSession.Stub.asInterface(binder));
        assertProxyOver(new Binder());
    }

    @Test
    public void localInterfaceOfAnotherTypeIsWrapped() {
        Binder binder = new Binder();
        // Registered under the same descriptor but not a MediaSession, so asInterface cannot
        // return it and wraps instead.
        IInterface other = () -> binder;
        binder.attachInterface(other, DESCRIPTOR);
        assertProxyOver(binder);
    }
}
