/*
 * Groups a list of buttons with an alignment string, filled by Gson from the "align" and "list"
 * keys, and parcels the pair. The list is written element by element, so each StackButton goes
 * through its own writeToParcel and comes back through its CREATOR.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StackButtons implements Parcelable {

    @SerializedName("align")
    private String mAlign;
    @SerializedName("list")
    private List<StackButton> mStackButton;
    public static final Parcelable.Creator<StackButtons> CREATOR = new Parcelable.Creator<StackButtons>() {
        public StackButtons createFromParcel(Parcel in) {
            return new StackButtons(in);
        }
        public StackButtons[] newArray(int size) {
            return new StackButtons[size];
        }
    };

    protected StackButtons(Parcel in) {
        this.mAlign = in.readString();
        // The class loader lets the parcel find StackButton's CREATOR from the class name that
        // writeList stores ahead of each element; a list written as null is read back as null.
        this.mStackButton = in.readArrayList(StackButton.class.getClassLoader());
    }

    public String getAlign() {
        return mAlign;
    }

    public List<StackButton> getStackButton() {
        return mStackButton;
    }

    public void setAlign(String align) {
        mAlign = align;
    }

    public void setStackButton(List<StackButton> stackButton) {
        mStackButton = stackButton;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the parcel constructor, which reads align, then the button list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAlign);
        dest.writeList(this.mStackButton);
    }

}
