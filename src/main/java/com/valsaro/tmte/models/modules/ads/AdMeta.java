/*
 * Parcelable ad unit description holding an identifier, read from JSON "id" into unitId, and a
 * Size, both also settable.
 */
package com.valsaro.tmte.models.modules.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.Size;

import com.google.gson.annotations.SerializedName;

public class AdMeta implements Parcelable {

	@SerializedName("id")
	private String unitId;
	@SerializedName("size")
	private Size size;

	/**
	 * The only constructor takes a Parcel; it reads unitId before size to mirror writeToParcel,
	 * and readParcelable uses Size's class loader to rebuild the nested object or return null.
	 */
	protected AdMeta(Parcel in) {
		unitId = in.readString();
		size = in.readParcelable(Size.class.getClassLoader());
	}

	public Size getSize() {
		return size;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setSize(Size size) {
		this.size = size;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(unitId);
		dest.writeParcelable(size, flags);
	}

	public static final Parcelable.Creator<AdMeta> CREATOR = new Creator<AdMeta>() {
		@Override
		public AdMeta createFromParcel(Parcel in) {
			return new AdMeta(in);
		}

		@Override
		public AdMeta[] newArray(int size) {
			return new AdMeta[size];
		}
	};
}
