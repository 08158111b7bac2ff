/*
 * Adds no fields to BaseModel; its Parcel constructor and CREATOR only make unparceled objects
 * come back typed as LoggedoutImage.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

public class LoggedoutImage extends BaseModel {

	public LoggedoutImage() {
	}

	/**
	 * The superclass reads everything from the parcel.
	 */
	protected LoggedoutImage(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<LoggedoutImage> CREATOR = new Parcelable.Creator<LoggedoutImage>() {
		@Override
		public LoggedoutImage createFromParcel(Parcel in) {
			return new LoggedoutImage(in);
		}

		@Override
		public LoggedoutImage[] newArray(int size) {
			return new LoggedoutImage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
