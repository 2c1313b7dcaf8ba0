/*
 * Reads and writes nullable Parcelable values with an int presence flag before the value, so both
 * sides must use this same layout.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Typed Parcelables: 0 for null, else 1 and the value. */
public final class TypedParcels {
    private TypedParcels() {
    }

    public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any nonzero flag counts as present.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }
}
