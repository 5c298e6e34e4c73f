package app.customtabs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface through which the custom tabs service calls back the app that opened a session.
 * The app hands its stub to the service, which keeps the binder as the session's key.
 */
public interface CustomTabsCallback extends IInterface {
    /**
     * The binder is the stub itself, so the object handed to the service is the one it keys the
     * session by.
     */
    class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
