/*
 * Text subclass with no fields of its own that parcels exactly as Text does, while its own CREATOR
 * keeps unparceled objects typed as Body.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Text that goes below the title in a module.
 */
public class Body extends Text {

	public Body() {
	}

	/**
	 * Hands the parcel to Text's constructor, which reads the four strings in the order
	 * Text.writeToParcel wrote them.
	 */
	protected Body(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>() {
		@Override
		public Body createFromParcel(Parcel in) {
			return new Body(in);
		}

		@Override
		public Body[] newArray(int size) {
			return new Body[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
