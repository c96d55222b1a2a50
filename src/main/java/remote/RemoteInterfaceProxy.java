/*
 * Client-side base for binder proxies: it keeps the remote binder and its interface descriptor and
 * starts every request parcel with that descriptor. A request is then sent either discarding the
 * reply or handing the reply back to the caller.
 */
package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected RemoteInterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    protected Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Waits for the reply only to rethrow any exception it carries. Both parcels are recycled in
     * every case, so the caller must not touch data afterwards.
     */
    protected void transactOneway(int transactionCode, Parcel data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            this.binder.transact(transactionCode, data, parcel, 0);
            parcel.readException();
        } finally {
            data.recycle();
            parcel.recycle();
        }
    }

    /**
     * On success the caller owns the returned reply and must recycle it; on failure the reply is
     * recycled before the exception propagates. data is recycled either way.
     */
    protected Parcel transactAndRead(int transactionCode, Parcel data) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            this.binder.transact(transactionCode, data, result, 0);
            result.readException();
        } catch (RemoteException | RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return result;
    }
}
