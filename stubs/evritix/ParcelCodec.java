// Stand-in for the Play-services parcel codec: a boolean travels as the AIDL int 1 or 0.
package evritix;

import android.os.Parcel;

public class ParcelCodec {

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
