/*
 * Holds a text type and a text color string, filled by Gson from the "type" and "textColor" keys.
 * Both travel through a Parcel with writeValue and readValue, which carry null values intact.
 */
package com.valsaro.tmte.models.modules.text;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.modules.BaseModel;

/**
 * Text model to handle color and type from the api
 */
public class TextModel extends BaseModel implements Parcelable {

    @SerializedName("type")
    private String textType;

    @SerializedName("textColor")
    private String textColor;

    /**
     * Must read in the order writeToParcel writes, type then color. Neither this constructor nor
     * writeToParcel passes through BaseModel, so only these two fields travel in the parcel.
     */
    protected TextModel(Parcel in) {
        textType = (String) in.readValue(String.class.getClassLoader());
        textColor = (String) in.readValue(String.class.getClassLoader());
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextType() {
        return textType;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field has to be appended in the same position in the Parcel constructor above.
        dest.writeValue(textType);
        dest.writeValue(textColor);
    }

    public static final Creator<TextModel> CREATOR = new Creator<TextModel>() {
        @Override
        public TextModel createFromParcel(Parcel in) {
            return new TextModel(in);
        }

        @Override
        public TextModel[] newArray(int size) {
            return new TextModel[size];
        }
    };
}
