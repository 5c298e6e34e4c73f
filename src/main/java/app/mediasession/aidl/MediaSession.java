/*
 * Wraps a media-session IBinder as a MediaSession: asInterface returns the local object when the
 * binder lives in this process and implements the interface, otherwise a Proxy that only exposes
 * the binder through asBinder.
 */
package app.mediasession.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MediaSession extends IInterface {
    abstract class Stub extends Binder implements MediaSession{
        public static MediaSession asInterface(IBinder obj) {
            // A null binder gives null instead of a Proxy around nothing.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            return (iin == null || !(iin instanceof MediaSession)) ? new Proxy(obj) : (MediaSession)iin;
        }

        public static class Proxy implements MediaSession {
            public IBinder binder;
            public Proxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
