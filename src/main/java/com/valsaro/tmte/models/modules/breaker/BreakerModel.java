/*
 * Adds a breaker module's text to the shared BaseModel fields. Gson fills it from the "text" key,
 * and it travels between components as a Parcelable. The parcel constructor reads the base fields
 * and then the text, in the same order writeToParcel writes them.
 */
package com.valsaro.tmte.models.modules.breaker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Text;

public class BreakerModel extends BaseModel {

    public final static Parcelable.Creator<BreakerModel> CREATOR = new Creator<BreakerModel>() {
        public BreakerModel createFromParcel(Parcel in) {
            return new BreakerModel(in);
        }

        public BreakerModel[] newArray(int size) {
            return (new BreakerModel[size]);
        }
    };

    @SerializedName("text")
    private Text mText;

    protected BreakerModel(Parcel in) {
        super(in);

        this.mText = (Text) in.readParcelable(Text.class.getClassLoader());
    }

    public Text getText() {
        // With no text, a new empty Text comes back on every call, so edits to it are not kept;
        // use setText to store one.
        return mText == null ? new Text() : mText;
    }

    public String getTextColor() {
        // Empty string when there is no text, so callers need no null check.
        return mText == null ? "" : mText.getTextColor();
    }

    public void setText(Text text) {
        this.mText = text;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(mText, flags);
    }

    public int describeContents() {
        return 0;
    }
}
