package com.valsaro.tmte.models.appversion;

import android.os.Parcel;
import android.os.Parcelable;

import e.a.d.j_2;
import e.a.d.k_2;
import e.a.d.l_2;
import e.a.d.o_2;

import java.lang.reflect.Type;

/**
 * Extracts the app version from the response.
 */
public class AppVersionDeserializer implements k_2<AppVersion>, Parcelable {

    /**
     * Key names along the nested path. VERSION is used both as a path step and as the key read
     * inside the final object.
     */
    private static final String CONTENT = "content";
    private static final String ZONES = "zones";
    private static final String VERSION = "version";
    private static final String ANDROID = "android";
    private static final String INDICATOR = "indicator";

    public AppVersionDeserializer() {
    }

    @Override
    public AppVersion deserialize(l_2 json, Type typeOfT, j_2 context) {
        AppVersion appVersion = new AppVersion();

        // content -> zones -> version -> android
        o_2 versionsObject = json.g()
                .I(CONTENT)
                .I(ZONES)
                .I(VERSION)
                .I(ANDROID);

        // Each field is set to an empty string when the check on its key fails, rather than being
        // left unset. The stored text is whatever toString() gives for the returned value.
        appVersion.setAppVersion(
                versionsObject.L(VERSION) ? versionsObject.F(VERSION).toString() : ""
        );
        appVersion.setIndicator(
                versionsObject.L(INDICATOR) ? versionsObject.F(INDICATOR).toString() : ""
        );

        return appVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No fields, so the parcel stays empty and the Parcel constructor reads nothing; both must
     * change together if state is added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing to write as the class has no fields
    }

    public static final Creator<AppVersionDeserializer> CREATOR = new Creator<AppVersionDeserializer>() {
        @Override
        public AppVersionDeserializer createFromParcel(Parcel source) {
            return new AppVersionDeserializer(source);
        }

        @Override
        public AppVersionDeserializer[] newArray(int size) {
            return new AppVersionDeserializer[size];
        }
    };

    protected AppVersionDeserializer(Parcel in) {
        // No need for implementation as the class has no fields
    }
}
