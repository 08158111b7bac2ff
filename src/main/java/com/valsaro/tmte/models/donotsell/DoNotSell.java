/*
 * Top-level Do Not Sell payload that ties together the settings link, the privacy center entry and
 * the page model, which Gson fills from dns_link, privacy_center and dns_page. Each part is
 * parceled with writeValue, which nests that part's own writeToParcel. The Parcel constructor
 * reads the parts back in the same order, so the two must change together.
 */
package com.valsaro.tmte.models.donotsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * THis class is base model for Do not sell
 */

public class DoNotSell implements Parcelable {

    @Expose
    @SerializedName("dns_link")
    private DoNotSellLink doNotSellLink;
    @Expose
    @SerializedName("privacy_center")
    private PrivacyCenter privacyCenter;
    @Expose
    @SerializedName("dns_page")
    private DnsPage dnsPage;

    public static final Creator<DoNotSell> CREATOR = new Creator<DoNotSell>() {
        @Override
        public DoNotSell createFromParcel(Parcel source) {return new DoNotSell(source);}

        @Override
        public DoNotSell[] newArray(int size) {return new DoNotSell[size];}
    };

    public DoNotSell(){}

    public DoNotSell(Boolean dnsEnableFlag,
                     Boolean privacyCenterEnableFlag,
                     DoNotSellLink doNotSellLink,
                     PrivacyCenter privacyCenter,
                     DnsPage dnsPage){
        this.doNotSellLink = doNotSellLink;
        this.dnsPage = dnsPage;
        this.privacyCenter = privacyCenter;
    }

    public DnsPage getDnsPage() {
        return dnsPage;
    }

    public DoNotSellLink getDoNotSellLink() {
        return doNotSellLink;
    }

    /**
     * Falls back to a new empty PrivacyCenter that is not stored, whose getView returns null;
     * getDnsPage and getDoNotSellLink have no fallback and may return null.
     */
    public PrivacyCenter getPrivacyCenter() {
        if (privacyCenter == null) {
            return new PrivacyCenter();
        }
        return privacyCenter;
    }

    public void setDnsPage(DnsPage dnsPage) {
        this.dnsPage = dnsPage;
    }

    public void setDoNotSellLink(DoNotSellLink doNotSellLink) {
        this.doNotSellLink = doNotSellLink;
    }

    public void setPrivacyCenter(PrivacyCenter privacyCenter) {
        this.privacyCenter = privacyCenter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type and handles null; the Parcel constructor must
        // read the same three entries in this order: link, privacy center, page.
        dest.writeValue(this.doNotSellLink);
        dest.writeValue(this.privacyCenter);
        dest.writeValue(this.dnsPage);
    }

    protected DoNotSell(Parcel in) {
        // Each class loader lets readValue find that class's CREATOR; a null that was written
        // comes back as null.
        this.doNotSellLink = (DoNotSellLink) in.readValue(DoNotSellLink.class.getClassLoader());
        this.privacyCenter = (PrivacyCenter) in.readValue(PrivacyCenter.class.getClassLoader());
        this.dnsPage = (DnsPage) in.readValue(DnsPage.class.getClassLoader());
    }

}
