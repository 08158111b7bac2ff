/*
 * Stores a user preference bit mask, two login flags derived from it and a Time value, and parcels
 * all four. setUserPreference is the only place the flags change, so when the mask is set through
 * it they stay in step. The Parcel constructor reads back in the same order writeToParcel writes:
 * the mask, the time, then the two flags as bytes.
 */
package com.valsaro.tmte.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.constants.UserPreferenceFlag;

public class HeaderModulePreferences implements Parcelable {
    public static final Creator<HeaderModulePreferences> CREATOR = new Creator<HeaderModulePreferences>() {
        @Override
        public HeaderModulePreferences createFromParcel(Parcel in) {
            return new HeaderModulePreferences(in);
        }

        @Override
        public HeaderModulePreferences[] newArray(int size) {
            return new HeaderModulePreferences[size];
        }
    };
    private boolean isFirstTimeUserLoggedIn;
    private boolean isUserLoggedIn;
    private Time time;
    private int userPreference;

    public HeaderModulePreferences() {

    }

    protected HeaderModulePreferences(Parcel in) {
        userPreference = in.readInt();
        time = in.readParcelable(Time.class.getClassLoader());
        isUserLoggedIn = in.readByte() != 0;
        isFirstTimeUserLoggedIn = in.readByte() != 0;
    }

    public Time getTime() {
        return time;
    }

    public int getUserPreference() {
        return userPreference;
    }

    public boolean isFirstTimeUserLoggedIn() {
        return isFirstTimeUserLoggedIn;
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public void setUserPreference(int userPreference) {
        this.userPreference = userPreference;
        // The masked value is compared to the whole flag, so a flag made of several bits counts
        // only when all of them are set in the mask.
        isUserLoggedIn = (userPreference & UserPreferenceFlag.USER_LOGIN.getFlag()) == UserPreferenceFlag.USER_LOGIN.getFlag();
        isFirstTimeUserLoggedIn = (userPreference & UserPreferenceFlag.NEW_USER.getFlag()) == UserPreferenceFlag.NEW_USER.getFlag();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userPreference);
        dest.writeParcelable(time, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isUserLoggedIn ? 1 : 0));
        dest.writeByte((byte) (isFirstTimeUserLoggedIn ? 1 : 0));
    }
}
