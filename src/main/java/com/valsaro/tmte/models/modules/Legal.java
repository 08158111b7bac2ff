/*
 * Adds nothing to BaseModel except its own type, which the Parcel constructor and CREATOR keep
 * when a Legal is rebuilt from a parcel.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Legal components should appear beneath the view
 */
public class Legal extends BaseModel {

	public Legal() {
	}

	/**
	 * Reading is delegated wholly to BaseModel.
	 */
	protected Legal(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<Legal> CREATOR = new Parcelable.Creator<Legal>() {
		@Override
		public Legal createFromParcel(Parcel in) {
			return new Legal(in);
		}

		@Override
		public Legal[] newArray(int size) {
			return new Legal[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
