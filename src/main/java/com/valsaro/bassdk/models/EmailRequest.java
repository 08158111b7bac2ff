/*
 * Gson-mapped request of eight public string fields, each bound to its JSON key through
 * SerializedName; equality and hashing cover seven of them, and toString renders the object as
 * JSON.
 */
package com.valsaro.bassdk.models;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EmailRequest {

    @SerializedName("notification_process")
    public String notificationProcess;

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("client")
    public String client;

    @SerializedName("platform")
    public String platform;

    @SerializedName("trans_id")
    public String transId;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("biometryType")
    public String biometryType;

    @SerializedName("lang")
    public String lang;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Because the classes must match exactly, a subclass instance never equals an
        // EmailRequest, even with equal fields.
        if (object != null && getClass() == object.getClass()) {
            EmailRequest other = (EmailRequest) object;
            // lang is not compared, so requests that differ only in lang are equal; hashCode uses
            // the same seven fields.
            return Objects.equals(notificationProcess, other.notificationProcess) && Objects.equals(clientId, other.clientId) && Objects.equals(client, other.client) && Objects.equals(platform, other.platform) && Objects.equals(transId, other.transId) && Objects.equals(biometryType, other.biometryType) && Objects.equals(uuid, other.uuid);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(notificationProcess, clientId, client, platform, transId, uuid, biometryType);
    }

    @Override
    public final String toString() {
        // Builds a new Gson on each call; null fields are left out, and characters such as < and &
        // stay unescaped.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
