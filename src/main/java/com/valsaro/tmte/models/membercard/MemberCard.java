package com.valsaro.tmte.models.membercard;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * The participant's member card.
 */
public class MemberCard extends BaseModel {

    public MemberCard(MemberCard other) {
        setId(other.getId());
        setContents(other.getContents());
    }

    protected MemberCard(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MemberCard> CREATOR = new Parcelable.Creator<MemberCard>() {
        @Override
        public MemberCard createFromParcel(Parcel in) {
            return new MemberCard(in);
        }

        @Override
        public MemberCard[] newArray(int size) {
            return new MemberCard[size];
        }
    };
}
