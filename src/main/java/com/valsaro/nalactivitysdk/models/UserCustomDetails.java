/*
 * Holds a view's custom texts, label, flag and nested UserNotMeCustomNal, and moves them through a
 * Parcel. Texts are written with TextUtils.writeToParcel so their spans travel with the
 * characters. The Parcel constructor reads the eight values in the order writeToParcel writes
 * them.
 */
package com.valsaro.nalactivitysdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * Additional user text and user parameters.
 */
public class UserCustomDetails  implements Parcelable {
    public SpannableStringBuilder primaryText;
    /**
     * These are final, so after the main constructor both stay bound to the single empty builder
     * created there, and secondaryText and tertiaryText are the same object.
     */
    public final SpannableStringBuilder secondaryText, tertiaryText;
    public String label;
    public boolean hasFlag;
    public UserNotMeCustomNal notMeDetails;
    public SpannableStringBuilder extraText;
    public SpannableStringBuilder footerText;

    /**
     * Ends with primaryText as userText, hasFlag as the argument, label empty, notMeDetails as
     * notMe, and extraText and footerText null; the earlier assignments only matter for the final
     * fields. hasFlag must be non-null, because the if unboxes it.
     */
    public UserCustomDetails(SpannableStringBuilder userText,
                             Boolean hasFlag,
                             UserNotMeCustomNal notMe) {
        secondaryText = this.primaryText = new SpannableStringBuilder("");
        tertiaryText = secondaryText;
        this.label = "";
        this.hasFlag = false;
        this.notMeDetails = new UserNotMeCustomNal(tertiaryText);
        this.primaryText = userText;
        if (hasFlag) {
            this.hasFlag = hasFlag;
        }
        this.label = "";
        this.notMeDetails = notMe;
    }

    public UserCustomDetails(Parcel in) {
        primaryText = new SpannableStringBuilder(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
        // Each text gets its own new builder, so secondary and tertiary texts that shared one
        // object before parceling come back as two separate builders.
        secondaryText = new SpannableStringBuilder(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
        tertiaryText = new SpannableStringBuilder(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
        hasFlag = in.readByte() != 0;
        label = in.readString();
        notMeDetails = in.readParcelable(UserNotMeCustomNal.class.getClassLoader());
        // extraText and footerText may be null, so a null read here stays null instead of being
        // wrapped.
        CharSequence extra = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        extraText = extra == null ? null : new SpannableStringBuilder(extra);
        CharSequence footer = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        footerText = footer == null ? null : new SpannableStringBuilder(footer);
    }

    public static final Creator<UserCustomDetails> CREATOR = new Creator<UserCustomDetails>() {
        @Override
        public UserCustomDetails createFromParcel(Parcel in) {
            return new UserCustomDetails(in);
        }

        @Override
        public UserCustomDetails[] newArray(int size) {
            return new UserCustomDetails[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        TextUtils.writeToParcel(primaryText, dest, flags);
        TextUtils.writeToParcel(secondaryText, dest, flags);
        TextUtils.writeToParcel(tertiaryText, dest, flags);
        dest.writeByte((byte) (hasFlag ? 1 : 0));
        dest.writeString(label);
        dest.writeParcelable(notMeDetails, flags);
        TextUtils.writeToParcel(extraText, dest, flags);
        TextUtils.writeToParcel(footerText, dest, flags);
    }
}
