/*
 * A VariableModel that also implements MiniModel and adds no fields. Its CREATOR rebuilds
 * parcelled instances as WelcomeModel, so the subtype survives a parcel round trip.
 */
package com.valsaro.tmte.models.modules.welcome;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.mini.MiniModel;
import com.valsaro.tmte.models.modules.standard.VariableModel;

/**
 * Model for welcome message module
 */
public class WelcomeModel extends VariableModel implements MiniModel {

    /**
     * Declared explicitly because the Parcel constructor below would otherwise leave the class
     * without a no-argument constructor.
     */
    public WelcomeModel() { }

    protected WelcomeModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<WelcomeModel> CREATOR = new Parcelable.Creator<WelcomeModel>() {
        @Override
        public WelcomeModel createFromParcel(Parcel in) {
            return new WelcomeModel(in);
        }

        @Override
        public WelcomeModel[] newArray(int size) {
            return new WelcomeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
