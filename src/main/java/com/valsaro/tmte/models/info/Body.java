/*
 * Gives the module BaseModel a concrete Parcelable type named Body, whose creator rebuilds
 * instances through the Parcel constructor.
 */
package com.valsaro.tmte.models.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

public class Body extends BaseModel
{
    public Body()
    {

    }

    /**
     * Reads nothing itself, so what a parcel holds is whatever BaseModel writes and reads, since
     * Body does not override writeToParcel.
     */
    protected Body(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>()
    {
        @Override
        public Body createFromParcel(Parcel in)
        {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size)
        {
            return new Body[size];
        }
    };
}
