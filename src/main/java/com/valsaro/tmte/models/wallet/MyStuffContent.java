/*
 * Wraps a single WalletContent under the "content" key so it can be parsed by Gson and passed as a
 * Parcelable. getContent returns a new empty WalletContent when the field is null and leaves the
 * field null, so changes to that default are kept only if it is passed to setContent. The one
 * field is the whole parcel form.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
* Model class for MyStuffContent.
*/

public class MyStuffContent implements Parcelable {

    @SerializedName("content")
    public WalletContent content;

    public MyStuffContent() {
    }

    public WalletContent getContent() {
        if(content == null){
            return new WalletContent();
        }
        return content;
    }

    public void setContent(WalletContent content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.content, flags);
    }

    protected MyStuffContent(Parcel in) {
        this.content = in.readParcelable(WalletContent.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyStuffContent> CREATOR = new Parcelable.Creator<MyStuffContent>() {
        @Override
        public MyStuffContent createFromParcel(Parcel source) {
            return new MyStuffContent(source);
        }

        @Override
        public MyStuffContent[] newArray(int size) {
            return new MyStuffContent[size];
        }
    };
}
