/*
 * Checks AdvertisingIdProxy.updateLimitTracking against a local Binder that echoes the int it
 * receives. The result matches the value sent only if the proxy writes the interface token and
 * then the value, and reads the reply after its exception header.
 */
package evritix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdProxyTest {

    /** A service that answers the update with the value it was sent. */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Parcel.enforceInterface throws SecurityException if the proxy wrote a different
            // interface token.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            int sent = data.readInt();
            reply.writeNoException();
            reply.writeInt(sent);
            return true;
        }
    };

    @Test
    public void updateSendsTheRequestedValue() throws Exception {
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        // Calling with false and then true makes a proxy that returns a constant fail one of the
        // two checks.
        assertFalse(proxy.updateLimitTracking(false));
        assertTrue(proxy.updateLimitTracking(true));
    }
}
