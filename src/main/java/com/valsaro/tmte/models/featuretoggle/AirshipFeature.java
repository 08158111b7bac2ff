/*
 * Holds two feature switches, message center and in-app automation, whose JSON keys are mapped for
 * Gson and which can be passed in a Parcel. Each switch is true on the no-argument constructor.
 * Values are boxed Booleans, so a null written to a Parcel comes back as null and the getters
 * return it unchanged.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AirshipFeature implements Parcelable {
    private final boolean DEFAULT_MESSAGE_CENTER_ENABLED = true;
    @SerializedName("messageCenter")
    private Boolean messageCenterEnabled = true;

    private final boolean DEFAULT_IN_APP_AUTOMATION_ENABLED = true;
    @SerializedName("inAppAutomation")
    private Boolean inAppAutomationEnabled = true;

    public Boolean isInAppAutomationEnabled() {
        return inAppAutomationEnabled;
    }

    public Boolean isMessageCenterEnabled() {
        return messageCenterEnabled;
    }

    public AirshipFeature() {
    }

    @Override
    public String toString() {
        return "AirshipFeature{" +
                "messageCenterEnabled=" + messageCenterEnabled +
                ", inAppAutomationEnabled=" + inAppAutomationEnabled +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null survives, and this write order must
        // match the read order in the Parcel constructor.
        dest.writeValue(this.messageCenterEnabled);
        dest.writeValue(this.inAppAutomationEnabled);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Reads the fields in the same order they were written, message center first.
     */
    protected AirshipFeature(Parcel in) {
        this.messageCenterEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.inAppAutomationEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays when reading from a
     * Parcel.
     */
    public static final Creator<AirshipFeature> CREATOR = new Creator<AirshipFeature>() {
        @Override
        public AirshipFeature createFromParcel(Parcel source) {
            return new AirshipFeature(source);
        }

        @Override
        public AirshipFeature[] newArray(int size) {
            return new AirshipFeature[size];
        }
    };
}
