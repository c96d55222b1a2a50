/*
 * Calls the remote advertising-ID service through RemoteInterfaceBase. Each method builds a
 * request that carries the interface token, sends it under a fixed transaction code and reads one
 * value from the reply. It then recycles the reply, which transactAndRead leaves to the caller.
 */
package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that talks to a remote service implementing the advertising ID AIDL.
 */
public final class AdvertisingIdProxy extends RemoteInterfaceBase implements AdvertisingIdInterface {

  AdvertisingIdProxy(IBinder impl) {
    super(impl, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  /**
   * A failed call throws from transactAndRead, which has already recycled both parcels, so this
   * method has nothing left to clean up.
   */
  @Override
  public String getId() throws RemoteException {
    int transactionId = 1;
    Parcel args = newRequestParcel();
    Parcel output = transactAndRead(transactionId, args);
    String id = output.readString();
    output.recycle();

    return id;
  }

  @Override
  public boolean updateLimitTracking(boolean limitTrackingEnabled) throws RemoteException {
    Parcel data = newRequestParcel();
    ParcelCodec.writeBoolean(data, limitTrackingEnabled);
    Parcel output = transactAndRead(2, data);
    boolean limitTrackingEnabledReply = ParcelCodec.readBoolean(output);
    output.recycle();
    return limitTrackingEnabledReply;
  }

  @Override
  public boolean isLimitTrackingEnabled() throws RemoteException {
    Parcel data = newRequestParcel();
    Parcel output = transactAndRead(6, data);
    boolean limitTrackingEnabledReply = ParcelCodec.readBoolean(output);
    output.recycle();
    return limitTrackingEnabledReply;
  }
}
