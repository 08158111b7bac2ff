/*
 * Parcelable.Creator used as FallbackLoginAPIRequest.CREATOR: it rebuilds a request by handing the
 * Parcel to the request's Parcel constructor, and it allocates typed request arrays of the size
 * asked for.
 */
package com.valsaro.fallbackloginsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {

    /* (non-Javadoc)
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    @Override
    public FallbackLoginAPIRequest createFromParcel(Parcel source) {
        return new FallbackLoginAPIRequest(source);
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public FallbackLoginAPIRequest[] newArray(int size) {
        return new FallbackLoginAPIRequest[size];
    }
}
