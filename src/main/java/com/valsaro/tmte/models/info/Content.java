/*
 * Adds the zones part of an info response on top of BaseContent, for both Gson parsing and Parcel
 * transfer. writeToParcel appends zones after whatever the superclass writes, and the Parcel
 * constructor reads them back in the same order, so the two must change together.
 */
package com.valsaro.tmte.models.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.BaseContent;

import com.google.gson.annotations.Expose;

public class Content extends BaseContent
{
    @Expose
    public Zones zones;

    public Content()
    {
    }

    /**
     * Returns a fresh empty Zones when none is set but does not store it, so edits to that
     * instance are lost.
     */
    public Zones getZones()
    {
        return zones == null ? new Zones() : zones;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(zones, flags);
    }

    protected Content(Parcel in)
    {
        super(in);
        zones = in.readParcelable(Zones.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>()
    {
        @Override
        public Content createFromParcel(Parcel in)
        {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size)
        {
            return new Content[size];
        }
    };
}
