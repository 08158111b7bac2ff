/*
 * Wraps one Content object, read from the JSON key "content", and passes it through Parcels. The
 * setter returns this so setup calls can be chained, and the getter returns an empty Content when
 * none is set.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RevealModel implements Parcelable {

    /**
     * Because the field is public, code can read it directly and get null where getContent would
     * give a default.
     */
    @SerializedName("content")
    public Content content;


    public Content getContent() {
        return content != null ? content : new Content();
    }

    public RevealModel() {}

    /**
     * Returns this so calls can be chained, e.g. new RevealModel().setContent(c).
     */
    public RevealModel setContent(Content content) {
        this.content = content;
        return this;
    }

    @Override
    public String toString() {
        return "RevealModel{" +
                "content=" + content +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.content, flags);
    }

    protected RevealModel(Parcel in) {
        this.content = in.readParcelable(Content.class.getClassLoader());
    }

    public static final Parcelable.Creator<RevealModel> CREATOR = new Parcelable.Creator<RevealModel>() {
        @Override
        public RevealModel createFromParcel(Parcel source) {
            return new RevealModel(source);
        }

        @Override
        public RevealModel[] newArray(int size) {
            return new RevealModel[size];
        }
    };
}
