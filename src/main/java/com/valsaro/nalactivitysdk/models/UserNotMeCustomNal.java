/*
 * Wraps one spannable text so it can be passed in a Parcel; it is written and read with TextUtils,
 * so spans are kept.
 */
package com.valsaro.nalactivitysdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * Custom text details.
 */
public class UserNotMeCustomNal implements Parcelable {
    public SpannableStringBuilder text;

    /**
     * Keeps the given builder reference itself; the empty builder assigned first is replaced at
     * once.
     */
    public UserNotMeCustomNal(SpannableStringBuilder text) {
        this.text = new SpannableStringBuilder("");
        this.text = text;
    }

    public UserNotMeCustomNal(Parcel in) {
        // Builds a fresh builder from the parceled text, so the receiving side never shares the
        // sender's object.
        text = new SpannableStringBuilder(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
    }

    public static final Creator<UserNotMeCustomNal> CREATOR = new Creator<UserNotMeCustomNal>() {
        @Override
        public UserNotMeCustomNal createFromParcel(Parcel in) {
            return new UserNotMeCustomNal(in);
        }

        @Override
        public UserNotMeCustomNal[] newArray(int size) {
            return new UserNotMeCustomNal[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        TextUtils.writeToParcel(text, dest, flags);
    }
}
