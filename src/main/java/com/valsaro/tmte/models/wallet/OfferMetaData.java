/*
 * Holds an offer's login strings and its list of reward items, read by Gson from "logins" and
 * "rewards", and parcels both. getItems returns a new empty list when rewards are absent and does
 * not store it.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for wallet offer details.
 */

public class OfferMetaData implements Parcelable {
    @SerializedName("logins")
    public List<String> mLogins = null;
    @SerializedName("rewards")
    public List<ItemMetaData> items = null;

    public OfferMetaData() {
    }

    public List<ItemMetaData> getItems() {
        if (items == null) {
            return new ArrayList<>();
        } else {
            return items;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.mLogins);
        // The list is written with writeList, so each ItemMetaData is stored as a generic value
        // and rebuilt through its own CREATOR, using the class loader given on read.
        dest.writeList(this.items);
    }

    protected OfferMetaData(Parcel in) {
        this.mLogins = in.createStringArrayList();
        // A new list is created before readList fills it, so items is non-null after unparcelling
        // even when it was null before.
        this.items = new ArrayList<ItemMetaData>();
        in.readList(this.items, ItemMetaData.class.getClassLoader());
    }

    public static final Parcelable.Creator<OfferMetaData> CREATOR = new Parcelable.Creator<OfferMetaData>() {
        @Override
        public OfferMetaData createFromParcel(Parcel source) {
            return new OfferMetaData(source);
        }

        @Override
        public OfferMetaData[] newArray(int size) {
            return new OfferMetaData[size];
        }
    };
}
