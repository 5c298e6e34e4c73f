/*
 * Checks the Custom Tabs binder proxy by wiring it to an in-process Binder that plays the remote
 * side. Each call's transaction code and the arguments it marshalled are parsed back into the
 * shared list `got`, in order. The reply is either a success with the int 1 or the exception held
 * in `failure`. The proxy must turn that reply into true or a rethrown exception.
 */
package app.customtabs.aidl;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {
    /**
     * Everything the fake service read, in transaction order: the code first, then each argument
     * as parsed.
     */
    final List<Object> got = new ArrayList<>();
    /**
     * Null means the service answers normally; when set, every later transaction replies with this
     * exception instead.
     */
    RuntimeException failure;

    /** Plays the remote service: reads back what each call wrote, then answers or fails. */
    final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Fails the transaction unless the proxy wrote this exact interface token first, so
            // the token is checked on every call.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            got.add(code);
            // Code 2 carries a long; every other code starts with the callback's binder.
            if (code == 2) {
                got.add(data.readLong());
            } else {
                got.add(data.readStrongBinder());
            }
            // Code 4 reads the Uri behind a presence int, then the int before the Bundle (expected
            // 1), the Bundle, and the typed Bundle list, each reduced to its "k" value.
            if (code == 4) {
                got.add(data.readInt() == 1 ? Uri.CREATOR.createFromParcel(data) : null);
                got.add(data.readInt());
                got.add(Bundle.CREATOR.createFromParcel(data).getString("k"));
                got.add(data.createTypedArrayList(Bundle.CREATOR).get(0).getString("k"));
            }
            if (failure != null) {
                reply.writeException(failure);
            } else {
                // The proxy reads this reply as "no exception" followed by a result int, and 1 is
                // read as true.
                reply.writeNoException();
                reply.writeInt(1);
            }
            return true;
        }
    };
    /**
     * The proxy writes into Parcels that the local Binder's onTransact reads directly.
     */
    final CustomTabsService proxy = new CustomTabsService.Stub.Proxy(service);
    final CustomTabsCallback callback = new CustomTabsCallback.CustomTabsCallbackStub();

    static Bundle bundle(String value) {
        Bundle b = new Bundle();
        b.putString("k", value);
        return b;
    }

    @Test
    public void callsWriteTheirArgumentsAndReturnTheAnswer() throws Exception {
        Uri uri = Uri.parse("app://page");
        assertTrue(proxy.warmup(7));
        assertTrue(proxy.newSession(callback));
        assertTrue(proxy.mayLaunchUrl(callback, uri, bundle("a"), Arrays.asList(bundle("b"))));
        // Expected: warmup gives [2, 7L], newSession gives [3, callback], and mayLaunchUrl gives
        // [4, callback, uri, 1, "a", "b"], so the callback stub itself must come back from
        // readStrongBinder.
        assertEquals(Arrays.asList(2, 7L, 3, callback, 4, callback, uri, 1, "a", "b"), got);
    }

    @Test
    public void remoteExceptionIsThrown() {
        // Set before the calls so both replies carry the exception, which the proxy rethrows with
        // its original type.
        failure = new SecurityException("refused");
        assertThrows(SecurityException.class, () -> proxy.warmup(0));
        assertThrows(SecurityException.class, () -> proxy.newSession(callback));
    }
}
