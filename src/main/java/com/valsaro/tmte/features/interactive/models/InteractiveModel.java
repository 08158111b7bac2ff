package com.valsaro.tmte.features.interactive.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.BaseModel;

/**
 * An interactive module of the home page.
 */
public class InteractiveModel extends BaseModel {

    public InteractiveModel() {
    }

    protected InteractiveModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<InteractiveModel> CREATOR = new Parcelable.Creator<InteractiveModel>() {
        @Override
        public InteractiveModel createFromParcel(Parcel in) {
            return new InteractiveModel(in);
        }

        @Override
        public InteractiveModel[] newArray(int size) {
            return new InteractiveModel[size];
        }
    };
}
