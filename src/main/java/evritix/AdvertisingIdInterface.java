package evritix;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Java version of com.google.android.gms.ads.identifier.internal.IAdvertisingIdService,
 * used to query a service implementing that AIDL for advertising ID info.
 */
public interface AdvertisingIdInterface extends IInterface {
  /**
   * Returns the advertising ID as a String.
   */
  String getId() throws RemoteException;

  /**
   * Whether limited ad tracking is on, as reported by the service.
   */
  boolean isLimitTrackingEnabled() throws RemoteException;

  /**
   * Returns the flag value the service sends back.
   */
  boolean updateLimitTracking(boolean limitTrackingEnabled) throws RemoteException;
}
