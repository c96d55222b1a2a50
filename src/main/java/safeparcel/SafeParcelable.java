package safeparcel;

import android.os.Parcelable;

/**
 * Base interface for parcelable objects; {@link #NULL} marks a null string value.
 */
public interface SafeParcelable extends Parcelable {
  /**
   * Shared constant, so every implementer sees the same marker text.
   */
  public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
