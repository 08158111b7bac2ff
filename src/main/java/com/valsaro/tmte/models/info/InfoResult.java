/*
 * Top level of an info response: Gson fills the content key, and the object travels through a
 * Parcel holding only that Content. getContent never returns null, because it falls back to an
 * empty Content that it does not store. setContent returns this, so calls can be chained.
 */
package com.valsaro.tmte.models.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InfoResult implements Parcelable
{
    @SerializedName("content")
    private Content content;

    public InfoResult()
    {
    }

    public Content getContent()
    {
        return content == null ? new Content() : content;
    }

    public InfoResult setContent(Content content)
    {
        this.content = content;
        return this;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null content is written as a null parcelable and comes back as null from
        // readParcelable in the constructor.
        dest.writeParcelable(this.content, flags);
    }

    protected InfoResult(Parcel in)
    {
        this.content = in.readParcelable(Content.class.getClassLoader());
    }

    public static final Creator<InfoResult> CREATOR = new Creator<InfoResult>()
    {
        public InfoResult createFromParcel(Parcel source)
        {
            return new InfoResult(source);
        }

        public InfoResult[] newArray(int size)
        {
            return new InfoResult[size];
        }
    };
}
