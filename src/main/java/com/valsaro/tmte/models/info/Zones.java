/*
 * Holds the body zone of an info result, which Gson fills from the body key and a Parcel carries
 * as a single nested Body. Unlike the getters of Content and InfoResult, getBody may return null.
 */
package com.valsaro.tmte.models.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Zones implements Parcelable
{
    /**
     * The body of the info result
     */
    @SerializedName("body")
    private Body body;

    public Zones() //empty constructor
    {
    }

    public Body getBody()
    {
        return body;
    }

    public void setBody(Body body)
    {
        this.body = body;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel constructor reads back this single value with Body's class loader, so both
        // sides must keep it as the only field.
        dest.writeParcelable(this.body, flags);
    }

    protected Zones(Parcel in)
    {
        this.body = in.readParcelable(Body.class.getClassLoader());
    }

    public static final Creator<Zones> CREATOR = new Creator<Zones>()
    {
        public Zones createFromParcel(Parcel in)
        {
            return new Zones(in);
        }

        public Zones[] newArray(int size)
        {
            return new Zones[size];
        }
    };
}
