/*
 * Do-not-sell configuration: one flag, read from the JSON key enabled, that shows the feature,
 * plus per-service flags for analytics, crash reporting, remote config and an ad network. Every
 * flag is a nullable Boolean that starts false through field initializers. Gson fills them from
 * the JSON keys, and they cross Parcels as eight values in fixed order. Callers read each flag
 * through its getter; adNetworkDNS returns the ad network flag as a primitive boolean.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DoNotSellFeature implements Parcelable {
    private final boolean DEFAULT_VISIBILITY = false;

    @SerializedName("enabled")
    private Boolean visible = DEFAULT_VISIBILITY;

    @SerializedName("googleAnalytics")
    private Boolean googleAnalytics = DEFAULT_VISIBILITY;

    @SerializedName("crashlyticsAnalytics")
    private Boolean crashlyticsAnalytics = DEFAULT_VISIBILITY;

    @SerializedName("apptentiveAnalytics")
    private Boolean apptentiveAnalytics = DEFAULT_VISIBILITY;

    @SerializedName("firebasePerformanceAnalytics")
    private Boolean firebasePerformanceAnalytics = DEFAULT_VISIBILITY;

    @SerializedName("firebaseRemoteConfigFeature")
    private Boolean firebaseRemoteConfigFeature = DEFAULT_VISIBILITY;

    @SerializedName("airshipAnalytics")
    private Boolean airshipAnalytics = DEFAULT_VISIBILITY;

    /**
     * Has no SerializedName, so Gson maps it under its own field name. It is neither parcelled nor
     * printed, and its false value only seeds adNetwork below.
     */
    private Boolean isFirebaseRemoteConfigFeature = DEFAULT_VISIBILITY;

    @SerializedName("adNetwork")
    private Boolean adNetwork = isFirebaseRemoteConfigFeature;

    public DoNotSellFeature() {
    }

    public Boolean isVisible() {
        return this.visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getCrashlyticsAnalytics() {
        return crashlyticsAnalytics;
    }

    public void setCrashlyticsAnalytics(Boolean crashlyticsAnalytics) {
        this.crashlyticsAnalytics = crashlyticsAnalytics;
    }

    public Boolean getFirebasePerformanceAnalytics() {
        return firebasePerformanceAnalytics;
    }

    public void setFirebasePerformanceAnalytics(Boolean firebasePerformanceAnalytics) {
        this.firebasePerformanceAnalytics = firebasePerformanceAnalytics;
    }

    public Boolean getGoogleAnalytics() {
        return googleAnalytics;
    }

    public void setGoogleAnalytics(Boolean googleAnalytics) {
        this.googleAnalytics = googleAnalytics;
    }

    public Boolean getApptentiveAnalytics() {
        return apptentiveAnalytics;
    }

    public void setApptentiveAnalytics(Boolean apptentiveAnalytics) {
        this.apptentiveAnalytics = apptentiveAnalytics;
    }

    /**
     * Accessors cover only the serialized firebaseRemoteConfigFeature; the unannotated
     * isFirebaseRemoteConfigFeature field is separate and has none.
     */
    public Boolean getFirebaseRemoteConfigFeature() {
        return firebaseRemoteConfigFeature;
    }

    public void setFirebaseRemoteConfigFeature(Boolean firebaseRemoteConfigFeature) {
        this.firebaseRemoteConfigFeature = firebaseRemoteConfigFeature;
    }

    public Boolean getAirshipAnalytics() {
        return airshipAnalytics;
    }

    public void setAirshipAnalytics(Boolean airshipAnalytics) {
        this.airshipAnalytics = airshipAnalytics;
    }

    /**
     * Unboxes adNetwork to a primitive. It throws a NullPointerException if a setter, Gson or the
     * Parcel constructor left the field null. getAdNetwork returns the object without unboxing.
     */
    public boolean adNetworkDNS() {
        return adNetwork;
    }

    public Boolean getAdNetwork() {
        return adNetwork;
    }

    public void setAdNetwork(Boolean adNetwork) {
        this.adNetwork = adNetwork;
    }

    @Override
    public String toString() {
        // The text lists seven flags; adNetwork and isFirebaseRemoteConfigFeature are not
        // included.
        return "DoNotSellFeature{" +
                "visible=" + visible +
                ", googleAnalytics=" + googleAnalytics +
                ", crashlyticsAnalytics=" + crashlyticsAnalytics +
                ", apptentiveAnalytics=" + apptentiveAnalytics +
                ", firebasePerformanceAnalytics=" + firebasePerformanceAnalytics +
                ", firebaseRemoteConfigFeature=" + firebaseRemoteConfigFeature +
                ", airshipAnalytics=" + airshipAnalytics +
                '}';
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight values are written in this order and read back in the same order below.
        dest.writeValue(this.visible);
        dest.writeValue(this.googleAnalytics);
        dest.writeValue(this.crashlyticsAnalytics);
        dest.writeValue(this.apptentiveAnalytics);
        dest.writeValue(this.firebasePerformanceAnalytics);
        dest.writeValue(this.firebaseRemoteConfigFeature);
        dest.writeValue(this.airshipAnalytics);
        dest.writeValue(this.adNetwork);
    }

    protected DoNotSellFeature(Parcel in) {
        // If, for example, the airshipAnalytics read were moved above apptentiveAnalytics, each
        // would get the other's value. Values written as null come back as null.
        this.visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.googleAnalytics = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.crashlyticsAnalytics = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.apptentiveAnalytics = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.firebasePerformanceAnalytics = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.firebaseRemoteConfigFeature = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.airshipAnalytics = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.adNetwork = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DoNotSellFeature> CREATOR = new Parcelable.Creator<DoNotSellFeature>() {
        @Override
        public DoNotSellFeature createFromParcel(Parcel source) {
            return new DoNotSellFeature(source);
        }

        @Override
        public DoNotSellFeature[] newArray(int size) {
            return new DoNotSellFeature[size];
        }
    };
}
