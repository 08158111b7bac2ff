/*
 * Resolves the app ID and SDK version, persisting them across runs, then builds the
 * client-properties JSON that describes this app, device and SDK integration. An empty constructor
 * argument falls back to the stored preference; a non-empty one is saved. A changed SDK version
 * also raises a database-clear flag. The JSON is then filled from those values, Build fields, the
 * enums below and two configuration switches, and a readable summary from buildDeviceInfo is
 * logged. Enum values are written with name(), so renaming a constant changes the string sent.
 */
package com.evdedex.messaging.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.evdedex.infra.Clearable;
import com.evdedex.infra.Infra;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.utils.DeviceUtils;
import com.evdedex.infra.utils.VersionUtils;

import helpers.PreferenceHelper;
import helpers.StringBuilderHelper;
import helpers.StringHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientProperties implements Clearable {

    public String appId;
    public String sdkVersion;
    public JSONObject properties;

    public ClientProperties(String appId, String sdkVersion) {

        // Local IP address lookup; the result is not used
        try {
            InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            // A failed lookup is only logged and construction continues.
            LPLog.errorWithException("ClientProperties", ErrorCode.ERR_0000008E, "Failed to get ip address, unknown host exception.", e);
        }

        // A null or empty appId reuses the value saved on an earlier run, or an empty string if
        // none was saved; a non-empty one replaces the saved value.
        if (TextUtils.isEmpty(appId)) {
            this.appId = PreferenceHelper.getString("APP_ID_PREFERENCE_KEY", "appLevelPreferences", "");
        } else {
            this.appId = appId;
            PreferenceManager.getInstance().setStringValue("APP_ID_PREFERENCE_KEY", "appLevelPreferences", this.appId);
        }

        if (TextUtils.isEmpty(sdkVersion)) {
            this.sdkVersion = PreferenceHelper.getString("SDK_VERSION_PREFERENCE_KEY", "appLevelPreferences", "");
        } else {
            String storedVersion = PreferenceHelper.getString("SDK_VERSION_PREFERENCE_KEY", "appLevelPreferences", "");
            // The flag is raised only when a stored version exists and differs. Stored A with new
            // B sets it; a first run with nothing stored does not. The new version is saved right
            // after, so the next run compares against it.
            if (!TextUtils.isEmpty(storedVersion) && !storedVersion.equals(sdkVersion)) {
                PreferenceManager.getInstance().setBooleanValue("SDK_VERSION_CHANGED_CLEAR_DATABASE_KEY", "appLevelPreferences", true);
            }

            this.sdkVersion = sdkVersion;
            PreferenceManager.getInstance().setStringValue("SDK_VERSION_PREFERENCE_KEY", "appLevelPreferences", this.sdkVersion);
        }

        // If any put throws, the catch logs it and properties keeps only the keys added before the
        // failure.
        this.properties = new JSONObject();

        JSONArray features;
        try {
            this.properties.put("appId", this.appId);
            this.properties.put("appVersion", VersionUtils.getAppVersion(Infra.instance.getApplicationContext()));
            this.properties.put("deviceFamily", ClientProperties.DeviceFamily.MOBILE.name());
            this.properties.put("os", ClientProperties.OperatingSystem.ANDROID.name());
            this.properties.put("osName", DeviceUtils.getOsName());
            // Sends the numeric API level, while buildDeviceInfo shows the release name and API
            // level on separate lines.
            this.properties.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            this.properties.put("deviceModel", Build.MODEL);
            this.properties.put("deviceManufacture", Build.MANUFACTURER);
            this.properties.put("integration", ClientProperties.Integration.MOBILE_SDK.name());
            this.properties.put("integrationVersion", this.sdkVersion);
            this.properties.put("type", ".ClientProperties");
            features = new JSONArray();
            // These seven features are always listed; the two below are added only when their
            // configuration switches are true.
            features.put(ClientProperties.Features.PHOTO_SHARING.name()).put(ClientProperties.Features.CO_APP.name()).put(ClientProperties.Features.RICH_CONTENT.name()).put(ClientProperties.Features.SECURE_FORMS.name()).put(ClientProperties.Features.AUTO_MESSAGES.name()).put(ClientProperties.Features.QUICK_REPLIES.name()).put(ClientProperties.Features.MULTI_DIALOG.name());
            if (Configuration.getBoolean(2131034126)) {
                features.put(ClientProperties.Features.FILE_SHARING.name());
            }

            if (Configuration.getBoolean(2131034128)) {
                features.put(ClientProperties.Features.MARKDOWN_HYPERLINKS.name());
            }

            this.properties.put("features", features);
            this.properties.put("timeZone", TimeZone.getDefault().getID());
        } catch (JSONException e) {
            LPLog.errorWithException("ClientProperties", ErrorCode.ERR_0000008F, "JSONException while adding properties to JSON Object.", e);
        }
        // Passes the appId argument rather than the resolved field: an empty argument prints an
        // empty Host App ID line even when a stored ID was loaded, and a null one drops the line.
        LPLog.info("ClientProperties", buildDeviceInfo(Infra.instance.getApplicationContext(), "Created ClientProperties:", appId));
    }


    /**
     * Returns a column-aligned text block framed by separator lines for logging. It reads only
     * Build data, the given context, header and app ID, so it needs no instance.
     */
    public static String buildDeviceInfo(Context context, String headerLine, String appId) {
        StringBuilder builder = StringBuilderHelper.newBuilder("\n========================================\n", headerLine, "\n----------------------------------------\nDevice Family:      ");
        builder.append(ClientProperties.DeviceFamily.MOBILE.name());
        builder.append("\nOS:                 ").append(ClientProperties.OperatingSystem.ANDROID.name());
        builder.append("\nOS Name:            ").append(DeviceUtils.getOsName());
        builder.append("\nOS Version:         ").append(Build.VERSION.RELEASE);
        builder.append("\nOS Codename:        ").append(Build.VERSION.CODENAME);
        builder.append("\nAPI Version:        ").append(Build.VERSION.SDK_INT);
        builder.append("\nDevice Model:       ").append(Build.MODEL);
        builder.append("\nDevice Maker:       ").append(Build.MANUFACTURER).append("\n");
        // The previous append already ends in a newline, so dropping this line for a null appId
        // keeps the layout intact.
        builder.append(appId != null ? StringHelper.concat("Host App ID:        ", appId, "\n") : "");
        builder.append("Host App Version:   ").append(VersionUtils.getAppVersion(context));
        builder.append("\nLP Client:          ").append(ClientProperties.Integration.MOBILE_SDK.name());
        builder.append("\nLP Client Version:  5.22.0\n========================================");
        return builder.toString();
    }

    public static enum Integration {
        WEB_SDK,
        MOBILE_SDK,
        BRAND_SDK;
    }

    /**
     * Constant names are the strings placed in the features array, so renaming one changes what is
     * advertised.
     */
    public static enum Features {
        CO_BROWSE,
        CO_APP,
        PHOTO_SHARING,
        SECURE_FORMS,
        RICH_CONTENT,
        AUTO_MESSAGES,
        QUICK_REPLIES,
        MULTI_DIALOG,
        FILE_SHARING,
        MARKDOWN_HYPERLINKS;

    }

    public static enum OperatingSystem {
        WINDOWS,
        LINUX,
        OSX,
        ANDROID,
        IOS,
        OTHER;
    }

    public static enum Browser {
        CHROME,
        FIREFOX,
        IE,
        OPERA,
        SAFARI,
        OTHER;
    }

    public static enum DeviceFamily {
        MOBILE,
        TABLET,
        PERSONAL_COMPUTER,
        PDA,
        OTHER,
        UNKNOWN;
    }
}
