/*
 * BaseModel subclass with no fields of its own; the Parcel constructor and CREATOR give unparceled
 * instances the ImageFlipped type.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFlipped extends BaseModel {

	public ImageFlipped() {
	}

	/**
	 * Reading is done entirely by BaseModel's Parcel constructor.
	 */
	protected ImageFlipped(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<ImageFlipped> CREATOR = new Parcelable.Creator<ImageFlipped>() {
		@Override
		public ImageFlipped createFromParcel(Parcel in) {
			return new ImageFlipped(in);
		}

		@Override
		public ImageFlipped[] newArray(int size) {
			return new ImageFlipped[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
