/*
 * Pairs two call-to-action models, a main "cta" and a "cancel" one, filled by Gson and passed
 * between components as a Parcelable. Each getter falls back to a new empty Cta when its field is
 * null and does not store that Cta. Unparcelling reads cta and then cancel, matching
 * writeToParcel. A ClassCastException during that read is logged instead of thrown, and any field
 * not yet read stays null.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Cta;

import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

public class Claim implements Parcelable {
    @SerializedName("cta")
    private Cta cta;
    @SerializedName("cancel")
    private Cta cancel;

    public Cta getCancel() {
        if (cancel == null) {
            return new Cta();
        } else {
            return cancel;
        }

    }

    public Cta getCta() {
        if (cta == null) {
            return new Cta();
        } else {
            return cta;
        }

    }

    public void setCancel(Cta cancel) {
        this.cancel = cancel;
    }

    public void setCta(Cta cta) {
        this.cta = cta;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an absent action shows as null here even though its getter
        // would return an empty Cta.
        return "Claim{" +
                "cta=" + cta +
                ", cancel=" + cancel +
                '}';
    }

    public Claim() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.cta, flags);
        dest.writeParcelable(this.cancel, flags);
    }

    protected Claim(Parcel in) {
        // If reading cta throws, cancel is never read. The object is still built either way, and
        // the getters cover the null fields.
        try {
            this.cta = in.readParcelable(Cta.class.getClassLoader());
            this.cancel = in.readParcelable(Cta.class.getClassLoader());
        } catch (ClassCastException ex) {
            Timber.e(ex);
        }
    }

    public static final Parcelable.Creator<Claim> CREATOR = new Parcelable.Creator<Claim>() {
        @Override
        public Claim createFromParcel(Parcel source) {
            return new Claim(source);
        }

        @Override
        public Claim[] newArray(int size) {
            return new Claim[size];
        }
    };
}
