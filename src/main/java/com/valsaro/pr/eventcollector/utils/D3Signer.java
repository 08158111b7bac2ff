/*
 * Builds one JSON bundle string from a list of stored events. Gson serializes a request envelope
 * carrying the client version, the device id and the current timestamp. Each event's jsonStr is
 * parsed and placed in the bundle's "events" array.
 */
package com.valsaro.pr.eventcollector.utils;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.myaccount.events.pojos.collector.bundle.ClientSideRequestBundleEnvelope;
import com.valsaro.myaccount.events.pojos.collector.bundle.RequestBundleEnvelope;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.models.EventReference;

import java.util.ArrayList;
import java.util.Date;

public class D3Signer {

    public static ClientSideRequestBundleEnvelope envelope = null;

    public static String createEnvelopeForEvents(Gson gson, ArrayList<EventReference> events) {

        // The envelope is created lazily with the app version name, and the device id is set again
        // on every call.
        if (envelope == null) {
            String version = ConnectionSdk.getApplicationVersionName();
            envelope = (ClientSideRequestBundleEnvelope) new ClientSideRequestBundleEnvelope()
                    .withClientVersion(version);
        }

        envelope.setDeviceId(Build.DEVICE);

        RequestBundleEnvelope requestEnvelope = envelope;

        JsonArray eventsJson = new JsonArray(events.size());

        for (EventReference event : events) {
            // Parsing each jsonStr and adding the tree keeps events as nested JSON objects, not
            // escaped strings.
            JsonElement jsonElement = gson.fromJson(event.jsonStr, JsonElement.class);
            eventsJson.add(jsonElement);
        }

        requestEnvelope.withTimestamp(new Date());

        JsonElement jsonEvent = gson.toJsonTree(requestEnvelope);

        JsonObject bundleJson = jsonEvent.getAsJsonObject();
        bundleJson.add("events", eventsJson);
        String bundle = gson.toJson(bundleJson);

        // Clearing the static envelope after each call makes the next call build a fresh one.
        envelope = null;
        return bundle;
    }
}
