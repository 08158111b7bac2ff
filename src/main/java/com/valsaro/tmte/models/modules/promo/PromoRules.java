/*
 * Text subtype for promo rules copy. It adds no fields and relies on Text for its JSON and parcel
 * form.
 */
package com.valsaro.tmte.models.modules.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Text;

public class PromoRules extends Text {

    public PromoRules() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads only what Text's Parcel constructor reads, matching what Text writes.
     */
    protected PromoRules(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PromoRules> CREATOR = new Parcelable.Creator<PromoRules>() {
        @Override
        public PromoRules createFromParcel(Parcel source) {
            return new PromoRules(source);
        }

        @Override
        public PromoRules[] newArray(int size) {
            return new PromoRules[size];
        }
    };
}
