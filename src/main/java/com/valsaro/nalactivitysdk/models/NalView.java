/*
 * Carries a view's display options between Android components as a Parcelable: ten boolean flags
 * and an optional UserCustomDetails. writeToParcel and the Parcel constructor must handle fields
 * in exactly the same order, with customDetails between showDetails and showLogo, so adding or
 * moving a field means changing both together. Each flag travels as one byte, 1 for true and 0 for
 * false, and reads back as true for any nonzero byte.
 */
package com.valsaro.nalactivitysdk.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains booleans to determine what is displayed.
 * Contains custom details for all text
 */

public class NalView implements Parcelable {

    /**
     * The display flags default to true and the two state flags to false, so a view made with the
     * no-argument constructor shows everything.
     */
    public boolean showHeader = true, showFooter = true, showBanner = true, showTitle = true, showSubtitle = true,
            showButtons = true, showDetails = true, showLogo = true, dismissed = false, loaded = false;
    public UserCustomDetails customDetails;

    public NalView(){
    }

    public NalView(Parcel in) {
        showHeader = in.readByte() != 0;
        showFooter = in.readByte() != 0;
        showBanner = in.readByte() != 0;
        showTitle = in.readByte() != 0;
        showSubtitle = in.readByte() != 0;
        showButtons = in.readByte() != 0;
        showDetails = in.readByte() != 0;
        // A null customDetails written by writeParcelable comes back here as null.
        customDetails = in.readParcelable(UserCustomDetails.class.getClassLoader());
        showLogo = in.readByte() != 0;
        dismissed = in.readByte() != 0;
        loaded = in.readByte() != 0;
    }

    public static final Creator<NalView> CREATOR = new Creator<NalView>() {
        @Override
        public NalView createFromParcel(Parcel in) {
            return new NalView(in);
        }

        @Override
        public NalView[] newArray(int size) {
            return new NalView[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showHeader ? 1 : 0));
        dest.writeByte((byte) (showFooter ? 1 : 0));
        dest.writeByte((byte) (showBanner ? 1 : 0));
        dest.writeByte((byte) (showTitle ? 1 : 0));
        dest.writeByte((byte) (showSubtitle ? 1 : 0));
        dest.writeByte((byte) (showButtons ? 1 : 0));
        dest.writeByte((byte) (showDetails ? 1 : 0));
        dest.writeParcelable(customDetails, flags);
        dest.writeByte((byte) (showLogo ? 1 : 0));
        dest.writeByte((byte) (dismissed ? 1 : 0));
        dest.writeByte((byte) (loaded ? 1 : 0));
    }
}
