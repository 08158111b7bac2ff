/*
 * Describes the Do Not Sell screen as Gson parses it: a list of sections, a config object,
 * free-form JSON parameters and a URL. It is Parcelable so it can travel inside DoNotSell.
 * JsonObject is not Parcelable, so parameters cross the Parcel as JSON text and are parsed back on
 * read.
 */
package com.valsaro.tmte.models.donotsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for rendering Do Not Sell page
 */

public class DnsPage implements Parcelable {

    /**
     * Stays null until Gson or a setter fills it; after a Parcel round trip it is always a
     * non-null list, possibly empty.
     */
    @Expose
    @SerializedName("sections")
    private List<Section> sections = null;
    @Expose
    @SerializedName("dns_config")
    private DoNotSellConfig dnsConfig;
    /**
     * Kept as a raw JsonObject, so its keys are not fixed by this class.
     */
    @Expose
    @SerializedName("parameters")
    private JsonObject parameters;
    @Expose
    @SerializedName("url")
    private String url;

    public static final Creator<DnsPage> CREATOR = new Creator<DnsPage>() {
        @Override
        public DnsPage createFromParcel(Parcel source) {return new DnsPage(source);}

        @Override
        public DnsPage[] newArray(int size) {return new DnsPage[size];}
    };

    public DnsPage(){

    }

    public DnsPage(List<Section> sections){
        this.sections = sections;
    }

    public DoNotSellConfig getDnsConfig() {
        return dnsConfig;
    }

    public JsonObject getParameters() {
        return parameters;
    }

    public List<Section> getSections() {
        return sections;
    }

    public String getUrl() {
        return url;
    }

    public void setDnsConfig(DoNotSellConfig dnsConfig) {
        this.dnsConfig = dnsConfig;
    }

    public void setParameters(JsonObject parameters) {
        this.parameters = parameters;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: sections, config, parameters, url. Config goes
     * through writeValue, so its runtime type must be one Parcel.writeValue accepts; parameters
     * are written as JSON text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.sections);
        dest.writeValue(this.dnsConfig);
        // A null object is written as a null string, which the reader maps back to null; otherwise
        // an object such as {"a":1} is written as exactly that text.
        dest.writeString(this.parameters == null ? null : this.parameters.toString());
        dest.writeString(this.url);
    }

    protected DnsPage(Parcel in) {
        // A fresh list is created before readList, so a null list that was written comes back as
        // an empty list rather than null.
        this.sections = new ArrayList<Section>();
        in.readList(this.sections, Section.class.getClassLoader());
        // readValue returns the Parcelable stored by writeValue, or null when null was written.
        this.dnsConfig = (DoNotSellConfig) in.readValue(DoNotSellConfig.class.getClassLoader());
        String parametersJson = in.readString();
        // getAsJsonObject throws if the text is valid JSON but not an object; writeToParcel only
        // ever writes an object's text here.
        this.parameters = parametersJson == null ? null : new JsonParser().parse(parametersJson).getAsJsonObject();
        this.url = in.readString();
    }
}
