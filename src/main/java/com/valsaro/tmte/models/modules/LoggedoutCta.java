/*
 * BaseModel subclass with no extra fields; the Parcel constructor and CREATOR exist so unparceling
 * returns a LoggedoutCta instance.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

public class LoggedoutCta extends BaseModel {

	public LoggedoutCta() {
	}

	/**
	 * All fields are read by BaseModel's Parcel constructor.
	 */
	protected LoggedoutCta(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<LoggedoutCta> CREATOR = new Parcelable.Creator<LoggedoutCta>() {
		@Override
		public LoggedoutCta createFromParcel(Parcel in) {
			return new LoggedoutCta(in);
		}

		@Override
		public LoggedoutCta[] newArray(int size) {
			return new LoggedoutCta[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
