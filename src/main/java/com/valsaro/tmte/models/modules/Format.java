/*
 * Parcelable holder for one media URL with its type, device and resolution strings, filled by Gson
 * from the "url", "type", "device" and "resolution" keys or through setters.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Format implements Parcelable {
	@SerializedName("url")
	public String mUrl;

	@SerializedName("type")
	public String mUrlType;

	@SerializedName("device")
	public String mDevice;

	@SerializedName("resolution")
	public String mResolution;

	public Format() {
	}

	public String getDevice() {
		return mDevice;
	}

	public String getResolution() {
		return mResolution;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getUrlType() {
		return mUrlType;
	}

	public void setDevice(String mDevice) {
		this.mDevice = mDevice;
	}

	public void setResolution(String mResolution) {
		this.mResolution = mResolution;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public void setUrlType(String mUrlType) {
		this.mUrlType = mUrlType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mUrl);
		dest.writeString(mUrlType);
		dest.writeString(mDevice);
		dest.writeString(mResolution);
	}

	/**
	 * Any of the four may be null, because writeString records a null and readString returns it as
	 * null.
	 */
	protected Format(Parcel in) {
		mUrl = in.readString();
		mUrlType = in.readString();
		mDevice = in.readString();
		mResolution = in.readString();
	}

	public static final Creator<Format> CREATOR = new Creator<Format>() {
		@Override
		public Format createFromParcel(Parcel in) {
			return new Format(in);
		}

		@Override
		public Format[] newArray(int size) {
			return new Format[size];
		}
	};
}
