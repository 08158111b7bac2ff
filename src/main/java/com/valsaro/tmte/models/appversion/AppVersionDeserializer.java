/*
 * Gson deserializer that builds an AppVersion from the nested content, zones, version, android
 * object of a response. It is also Parcelable with an empty parcel form, since it keeps no state.
 */
package com.valsaro.tmte.models.appversion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Extracts the app version from the response.
 */
public class AppVersionDeserializer implements JsonDeserializer<AppVersion>, Parcelable {

    private static final String CONTENT = "content";
    private static final String ZONES = "zones";
    private static final String VERSION = "version";
    private static final String ANDROID = "android";
    private static final String INDICATOR = "indicator";

    public AppVersionDeserializer() {
    }

    @Override
    public AppVersion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // If any level of the path below is absent, getAsJsonObject returns null and the next call
        // throws a NullPointerException, so the response must contain the full path.
        AppVersion appVersion = new AppVersion();

        // content -> zones -> version -> android
        JsonObject versionsObject = json.getAsJsonObject()
                .getAsJsonObject(CONTENT)
                .getAsJsonObject(ZONES)
                .getAsJsonObject(VERSION)
                .getAsJsonObject(ANDROID);

        // JsonElement.toString returns JSON text, so a string value keeps its quote marks: "2.1"
        // in the JSON is stored as the five-character string with quotes, while a number 2 becomes
        // "2". A missing key becomes an empty string rather than null.
        appVersion.setAppVersion(
                versionsObject.has(VERSION) ? versionsObject.get(VERSION).toString() : ""
        );
        appVersion.setIndicator(
                versionsObject.has(INDICATOR) ? versionsObject.get(INDICATOR).toString() : ""
        );

        return appVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing to write as the class has no fields
    }

    /**
     * The Creator and protected constructor exist to satisfy Parcelable; each unparcel yields a
     * new stateless instance.
     */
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
