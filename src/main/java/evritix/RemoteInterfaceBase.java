package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Java representations of AIDL interfaces, used by proxy objects; rather than write
 * transact code, use {@link #newRequestParcel} and {@link #transactAndRead}.
 */
public class RemoteInterfaceBase implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected RemoteInterfaceBase(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  protected final Parcel newRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  /**
   * Always recycles data. On success the caller owns the reply and must recycle it; on a remote or
   * runtime error the reply is recycled before rethrowing.
   */
  protected final Parcel transactAndRead(int transactionId, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(transactionId, data, reply, 0);
      // Rethrows an exception the remote side wrote into the reply.
      reply.readException();
    } catch (RemoteException | RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }
}
