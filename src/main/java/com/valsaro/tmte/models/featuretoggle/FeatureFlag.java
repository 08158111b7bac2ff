/*
 * Collects the server configuration: an etag string plus eight feature objects, each bound by Gson
 * to its JSON key and carried across Parcels. Getters differ in how they treat a missing section.
 * Three create, store and return a default; two return a fresh default without storing it; the
 * other three return whatever is stored, including null. The Parcel constructor reads the etag and
 * then the eight objects in the order writeToParcel writes them, so both must change together.
 */
package com.valsaro.tmte.models.featuretoggle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the object-mappings of parameters sent via the server to configure the app.
 */
public class FeatureFlag implements Parcelable {
    private final boolean DEFAULT_VISIBILITY = false;

    @SerializedName("etag")
    private String eTag;

    @SerializedName("digitalCard")
    private DigitalCardFeature digitalCard;

    @SerializedName("contactUs")
    private ContactUsFeature contactUsFeature;

    @SerializedName("nonTmoExp")
    private NonTmoExpFeature nonTmoExpFeature;

    @SerializedName("qualtrics")
    private Qualtrics qualtrics;

    @SerializedName("privacyCenter")
    private PrivacyCenterFeature privacyCenterFeature;

    @SerializedName("doNotSell")
    private DoNotSellFeature doNotSellFeature;

    @SerializedName("locationService")
    private LocationServiceFeature locationServiceFeature;

    @SerializedName("adNetwork")
    private AdMobFeature adNetwork;

    public FeatureFlag() {
    }

    public AdMobFeature getAdNetwork() {
        // Stores a default on first call, and its enabled starts true. A configuration without an
        // adNetwork section therefore reports ads enabled, and later calls return that same
        // object.
        if (this.adNetwork == null) {
            this.adNetwork = new AdMobFeature();
        }
        return adNetwork;
    }

    public NonTmoExpFeature getNonTmoExpFeature() {
        // Creates and keeps a default on first call. From then on the field is non-null, so
        // writeToParcel and toString include that object; getQualtrics follows the same rule.
        if (this.nonTmoExpFeature == null) {
            this.nonTmoExpFeature = new NonTmoExpFeature();
        }
        return nonTmoExpFeature;
    }

    public Qualtrics getQualtrics() {
        if (qualtrics == null) {
            qualtrics = new Qualtrics();
        }

        return qualtrics;
    }

    public DigitalCardFeature getDigitalCardFeature() {
        DigitalCardFeature digitalCard = this.digitalCard;
        // When the section is missing, returns a new default on each call without storing it.
        // Every flag then reads false, and setters called on the result never reach this
        // FeatureFlag.
        return digitalCard == null ? new DigitalCardFeature() : digitalCard;
    }

    public void setDigitalCardFeature(DigitalCardFeature digitalCard) {
        this.digitalCard = digitalCard;
    }

    public ContactUsFeature getContactUsFeature() {
        ContactUsFeature contactUsFeature = this.contactUsFeature;
        // Same as the digital card: a missing section yields a throwaway ContactUsFeature with
        // both flags false.
        return contactUsFeature == null ? new ContactUsFeature() : contactUsFeature;
    }

    public void setContactUsFeature(ContactUsFeature contactUsFeature) {
        this.contactUsFeature = contactUsFeature;
    }

    public void setNonTmoExpFeature(NonTmoExpFeature nonTmoExpFeature) {
        this.nonTmoExpFeature = nonTmoExpFeature;
    }

    public PrivacyCenterFeature getPrivacyCenterFeature() {
        // Unlike the getters above, this one and the doNotSell and locationService getters return
        // null when the JSON had no such section or it was set to null.
        return privacyCenterFeature;
    }

    public void setPrivacyCenterFeature(PrivacyCenterFeature privacyCenterFeature) {
        this.privacyCenterFeature = privacyCenterFeature;
    }

    public DoNotSellFeature getDoNotSellFeature() {
        return this.doNotSellFeature;
    }

    public void setDoNotSellFeature(DoNotSellFeature doNotSellFeature) {
        this.doNotSellFeature = doNotSellFeature;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public LocationServiceFeature getLocationServiceFeature() {
        return locationServiceFeature;
    }

    @Override
    public String toString() {
        return "FeatureFlag{" +
                "eTag='" + eTag + '\'' +
                ", digitalCard=" + digitalCard +
                ", contactUsFeature=" + contactUsFeature +
                ", nonTmoExpFeature=" + nonTmoExpFeature +
                ", privacyCenterFeature=" + privacyCenterFeature +
                ", doNotSellFeature=" + doNotSellFeature +
                ", locationServiceFeature=" + locationServiceFeature +
                ", qualtrics=" + qualtrics +
                ", adNetwork=" + adNetwork +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the etag string first, then eight parcelables. Each writeParcelable records the
        // concrete class, and a null field writes a marker that readParcelable turns back into
        // null.
        dest.writeString(this.eTag);
        dest.writeParcelable(this.digitalCard, flags);
        dest.writeParcelable(this.contactUsFeature, flags);
        dest.writeParcelable(this.nonTmoExpFeature, flags);
        dest.writeParcelable(this.qualtrics, flags);
        dest.writeParcelable(this.privacyCenterFeature, flags);
        dest.writeParcelable(this.doNotSellFeature, flags);
        dest.writeParcelable(this.locationServiceFeature, flags);
        dest.writeParcelable(this.adNetwork, flags);
    }

    protected FeatureFlag(Parcel in) {
        // Order mirrors writeToParcel, and each read passes the expected class's loader so the
        // recorded class can be found. If qualtrics were read before nonTmoExpFeature, each would
        // receive the other's object and the implicit casts would throw.
        this.eTag = in.readString();
        this.digitalCard = in.readParcelable(DigitalCardFeature.class.getClassLoader());
        this.contactUsFeature = in.readParcelable(ContactUsFeature.class.getClassLoader());
        this.nonTmoExpFeature = in.readParcelable(NonTmoExpFeature.class.getClassLoader());
        this.qualtrics = in.readParcelable(Qualtrics.class.getClassLoader());
        this.privacyCenterFeature = in.readParcelable(PrivacyCenterFeature.class.getClassLoader());
        this.doNotSellFeature = in.readParcelable(DoNotSellFeature.class.getClassLoader());
        this.locationServiceFeature = in.readParcelable(LocationServiceFeature.class.getClassLoader());
        this.adNetwork = in.readParcelable(AdMobFeature.class.getClassLoader());
    }

    public static final Creator<FeatureFlag> CREATOR = new Creator<FeatureFlag>() {
        @Override
        public FeatureFlag createFromParcel(Parcel source) {
            return new FeatureFlag(source);
        }

        @Override
        public FeatureFlag[] newArray(int size) {
            return new FeatureFlag[size];
        }
    };
}
