/*
 * Adds no fields to BaseModel; its Parcel constructor and CREATOR only make unparceling yield a
 * BottomCopy rather than a plain BaseModel.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text layout that appears beneath the view in a module
 */
public class BottomCopy extends BaseModel {

	public BottomCopy() {
	}

	/**
	 * Passes the whole parcel to BaseModel, so all reading is left to the superclass.
	 */
	protected BottomCopy(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<BottomCopy> CREATOR = new Parcelable.Creator<BottomCopy>() {
		@Override
		public BottomCopy createFromParcel(Parcel in) {
			return new BottomCopy(in);
		}

		@Override
		public BottomCopy[] newArray(int size) {
			return new BottomCopy[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
