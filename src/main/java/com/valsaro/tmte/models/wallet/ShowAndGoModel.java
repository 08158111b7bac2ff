/*
 * Groups a call-to-action, header, body and timer, parsed from the JSON keys cta, header, body and
 * timer, and parcels them after the BaseModel part. The fields are public and may be null. The
 * getters hide this by returning a new empty object on each call, which is never stored back.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;

import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Body;
import com.valsaro.tmte.models.modules.Cta;

import com.google.gson.annotations.SerializedName;

public class ShowAndGoModel extends BaseModel {

    @SerializedName("cta")
    public Cta ctaButton;

    @SerializedName("header")
    public HeaderModel header;

    @SerializedName("body")
    public Body body;

    @SerializedName("timer")
    public Timer timer;

    public ShowAndGoModel() {
    }

    public Body getBody() {
        // When body is null the field stays null, so changes made to the returned default are
        // lost.
        return body == null ? new Body() : body;
    }

    public Cta getCtaButton() {
        return ctaButton == null ? new Cta() : ctaButton;
    }

    public HeaderModel getHeader() {
        return header == null ? new HeaderModel() : header;
    }

    public Timer getTimer() {
        return timer == null ? new Timer() : timer;
    }


    public static final Creator<ShowAndGoModel> CREATOR = new Creator<ShowAndGoModel>() {
        @Override
        public ShowAndGoModel createFromParcel(Parcel in) {
            return new ShowAndGoModel(in);
        }

        @Override
        public ShowAndGoModel[] newArray(int size) {
            return new ShowAndGoModel[size];
        }
    };

    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the base part first, then cta, header, body and timer, which is the order the
        // Parcel constructor reads them in.
        super.writeToParcel(out, flags);
        out.writeParcelable(ctaButton, flags);
        out.writeParcelable(header, flags);
        out.writeParcelable(body, flags);
        out.writeParcelable(timer,flags);
    }

    protected ShowAndGoModel(Parcel in) {
        super(in);
        this.ctaButton = in.readParcelable(Cta.class.getClassLoader());
        this.header = in.readParcelable(HeaderModel.class.getClassLoader());
        this.body = in.readParcelable(Body.class.getClassLoader());
        this.timer = in.readParcelable(Timer.class.getClassLoader());
    }
}
