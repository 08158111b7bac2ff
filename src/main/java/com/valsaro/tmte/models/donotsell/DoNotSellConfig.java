/*
 * Holds four strings from the dns_config JSON object: js_intercept_object, key, sell and
 * do_not_sell. It is Parcelable with a flat layout of strings, written and read in one fixed
 * order.
 */
package com.valsaro.tmte.models.donotsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * DnsConfig for Do Not Sell page
 */

public class DoNotSellConfig implements Parcelable {

    @SerializedName("js_intercept_object")
    private String jsInterceptObject;
    @SerializedName("key")
    private String dnsKey;
    @SerializedName("sell")
    private String dnsSell;
    @SerializedName("do_not_sell")
    private String dnsDoNotSell;

    /**
     * Only the protected Parcel constructor is declared, so other code cannot create instances
     * with new; Gson allocates them itself when parsing.
     */
    public static final Creator<DoNotSellConfig> CREATOR = new Creator<DoNotSellConfig>() {
        @Override
        public DoNotSellConfig createFromParcel(Parcel source) {return new DoNotSellConfig(source);}

        @Override
        public DoNotSellConfig[] newArray(int size) {return new DoNotSellConfig[size];}
    };

    public String getDnsDoNotSell() {
        return dnsDoNotSell;
    }

    public String getDnsKey() {
        return dnsKey;
    }

    public String getDnsSell() {
        return dnsSell;
    }

    public String getJsInterceptObject() {
        return jsInterceptObject;
    }

    public void setDnsDoNotSell(String dnsDoNotSell) {
        this.dnsDoNotSell = dnsDoNotSell;
    }

    public void setDnsKey(String dnsKey) {
        this.dnsKey = dnsKey;
    }

    public void setDnsSell(String dnsSell) {
        this.dnsSell = dnsSell;
    }

    public void setJsInterceptObject(String jsInterceptObject) {
        this.jsInterceptObject = jsInterceptObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is jsInterceptObject, key, sell, do_not_sell, and the constructor reads in
        // exactly this order; because all four are strings, a mismatch would not fail, it would
        // silently swap values.
        dest.writeString(this.jsInterceptObject);
        dest.writeString(this.dnsKey);
        dest.writeString(this.dnsSell);
        dest.writeString(this.dnsDoNotSell);
    }

    protected DoNotSellConfig(Parcel in) {
        this.jsInterceptObject = in.readString();
        this.dnsKey = in.readString();
        this.dnsSell = in.readString();
        this.dnsDoNotSell = in.readString();
    }
}
