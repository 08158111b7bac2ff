/*
 * BaseModel subclass for an ad module that holds eyebrow and bottom copy texts around an AdMeta,
 * all nullable and settable. It parcels these three nested objects as Parcelables, and its Text
 * type is the one from the common package, not the modules one.
 */
package com.valsaro.tmte.models.modules.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.Text;
import com.valsaro.tmte.models.modules.BaseModel;

import com.google.gson.annotations.SerializedName;

public class AdModel extends BaseModel implements Parcelable {

	@SerializedName("eyebrow")
	private Text eyebrow;

	/**
	 * The JSON keys here are camelCase, unlike the snake_case keys of the learnmore models.
	 */
	@SerializedName("adMeta")
	private AdMeta adMeta;
	@SerializedName("bottomCopy")
	private Text bottomCopy;

	/**
	 * Reads eyebrow, adMeta and then bottomCopy, the same order writeToParcel writes them.
	 */
	protected AdModel(Parcel in) {
		eyebrow = in.readParcelable(Text.class.getClassLoader());
		adMeta = in.readParcelable(AdMeta.class.getClassLoader());
		bottomCopy = in.readParcelable(Text.class.getClassLoader());
	}

	public static final Creator<AdModel> CREATOR = new Creator<AdModel>() {
		@Override
		public AdModel createFromParcel(Parcel in) {
			return new AdModel(in);
		}

		@Override
		public AdModel[] newArray(int size) {
			return new AdModel[size];
		}
	};

	public AdMeta getAdMeta() {
		return adMeta;
	}

	public Text getBottomCopy() {
		return bottomCopy;
	}

	public Text getEyebrow() {
		return eyebrow;
	}

	public void setAdMeta(AdMeta adMeta) {
		this.adMeta = adMeta;
	}

	public void setBottomCopy(Text bottomCopy) {
		this.bottomCopy = bottomCopy;
	}

	public void setEyebrow(Text eyebrow) {
		this.eyebrow = eyebrow;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each writeParcelable call records the object's class name before its contents, so the
		// matching readParcelable needs a class loader that can load that class; a null field
		// round-trips as null.
		dest.writeParcelable(eyebrow, flags);
		dest.writeParcelable(adMeta, flags);
		dest.writeParcelable(bottomCopy, flags);
	}
}
