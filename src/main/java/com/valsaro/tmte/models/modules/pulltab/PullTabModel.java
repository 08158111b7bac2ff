/*
 * Adds no fields to VariableModel. It only supplies a Parcelable CREATOR, so a parcelled pull tab
 * is rebuilt as a PullTabModel and not as the parent type.
 */
package com.valsaro.tmte.models.modules.pulltab;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.standard.VariableModel;

/**
 * Pull Tab model that can have pre, normal or post images
 */
public class PullTabModel extends VariableModel {

    /**
     * Reads nothing of its own: the parent constructor reads the base fields, then image, post
     * image, pre image and the revealed flag, in its writeToParcel order.
     */
    protected PullTabModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PullTabModel> CREATOR = new Parcelable.Creator<PullTabModel>() {
        @Override
        public PullTabModel createFromParcel(Parcel in) {
            return new PullTabModel(in);
        }

        @Override
        public PullTabModel[] newArray(int size) {
            return new PullTabModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
