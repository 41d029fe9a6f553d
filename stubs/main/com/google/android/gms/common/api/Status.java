// Stands in for Play services' Status: a result code (b; 0 is success) and a message, passed in intents.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status RESULT_SUCCESS = new Status(0, null);
    public static final Status RESULT_INTERNAL_ERROR = new Status(8, null);

    public final int b;
    public final String message;

    public Status(int code, String message) {
        this.b = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return b <= 0;
    }

    @Override
    public String toString() {
        return b + ": " + (message == null ? "" : message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the code and message are parcelled; the library's Status also parcels its
        // resolution intent and connection result.
        dest.writeInt(b);
        dest.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
