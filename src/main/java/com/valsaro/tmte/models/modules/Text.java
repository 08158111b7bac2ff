/*
 * Parcelable styled text holding background color, contents, text color and type strings; Body
 * extends it, and Gson maps the JSON key "contents" to the content field.
 */
package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Text implements Parcelable {

	@Expose
	@SerializedName("backgroundColor")
	private String backgroundColor;
	@Expose
	@SerializedName("contents")
	private String content;
	@Expose
	@SerializedName("textColor")
	private String textColor;
	@Expose
	@SerializedName("type")
	private String type;

	public Text() {
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getContent() {
		return content;
	}

	public String getTextColor() {
		return textColor;
	}

	public String getType() {
		return type;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * The parameter is named after the JSON key "contents" but sets the content field.
	 */
	public void setContent(String contents) {
		this.content = contents;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written with writeValue so the readValue calls in the Parcel constructor can read them back
		dest.writeValue(backgroundColor);
		dest.writeValue(content);
		dest.writeValue(textColor);
		dest.writeValue(type);
	}

	/**
	 * Reads in the write order of background color, content, text color and type; swapping any two
	 * lines would silently mix up values, since all four are strings.
	 */
	protected Text(Parcel in) {
		this.backgroundColor = (String) in.readValue(String.class.getClassLoader());
		this.content = (String) in.readValue(String.class.getClassLoader());
		this.textColor = (String) in.readValue(String.class.getClassLoader());
		this.type = (String) in.readValue(String.class.getClassLoader());
	}

	public static final Creator<Text> CREATOR = new Creator<Text>() {
		@Override
		public Text createFromParcel(Parcel in) {
			return new Text(in);
		}

		@Override
		public Text[] newArray(int size) {
			return new Text[size];
		}
	};
}
