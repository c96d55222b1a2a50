package safeparcel;

/**
 * Convenience base class that implements parcelable boilerplate.
 */
public abstract class AbstractSafeParcelable implements SafeParcelable {
  /**
   * Returns 0, so no flag such as CONTENTS_FILE_DESCRIPTOR is reported for any subclass.
   */
  @Override
  public final int describeContents() {
    return 0;
  }
}
