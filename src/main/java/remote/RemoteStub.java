/*
 * Service-side base for binders: it registers itself as the local interface for a descriptor and
 * routes system transaction codes to Binder. All other codes have their interface token checked
 * and are then passed to dispatchTransact, which subclasses override.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    private static RemoteDelegate defaultRemoteInterface;

    protected RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * The default reports every code as unhandled.
     */
    protected boolean dispatchTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * For ordinary codes this returns false once enforceInterface accepts the token, so onTransact
     * goes on to dispatchTransact; a token mismatch throws instead.
     */
    protected boolean handleCommonTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactionCode > 0xFFFFFF) // codes above the user transaction range go to Binder
            return super.onTransact(transactionCode, data, reply, flags);
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }

    @Override
    public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (!handleCommonTransact(transactionCode, data, reply, flags))
            return dispatchTransact(transactionCode, data, reply, flags);
        return true;
    }
}
