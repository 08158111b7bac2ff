/*
 * Static helpers for QuaraRa state. sendAction posts an action code as JSON to a service URL using
 * the brand's bearer token. getMetadata reads per-dialog metadata JSON stored in preferences under
 * the brand and parses it into QuaraRaMetadata. broadcastQuaraRaReceived packs metadata, dialog
 * and agent ids and flags into a Bundle and sends it as the local broadcast
 * "BROADCAST_QUARARA_RECEIVED".
 */
package com.evdedex.messaging.background;

import android.os.Bundle;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.body.LPJSONObjectBody;
import com.evdedex.infra.network.http.request.HttpPostRequest;
import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.QuaraRaMetadata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains quarara state management
 */
public class QuaraRaManager {

    public final PreferenceManager preferenceManager;
    public static final QuaraRaManager instance = new QuaraRaManager();


    /**
     * The token is fetched per brand on each call, and the body is {"action": actionCode}, so "X"
     * becomes {"action":"X"}.
     */
    public static void sendAction(String brandId, String serviceUrl, String actionCode) {

        try {
            // get access token
            String accessToken = MessagingFactory.getInstance().messaging.accountsController.getToken(brandId);

            // create request's JSON body
            JSONObject actionRequestBody = new JSONObject();
            actionRequestBody.put("action", actionCode);

            // create http request
            HttpRequest httpRequest = new HttpPostRequest(serviceUrl, LPTraceType.HTTP_REQUEST);
            httpRequest.requestBody = new LPJSONObjectBody(actionRequestBody);
            httpRequest.addHeader("authorization", "bearer " + accessToken);
            httpRequest.httpRequestListener = new QuaraRaManager$1();

            // Submission hands the request to HttpHandler, and the outcome is reported to the
            // QuaraRaManager$1 listener rather than returned.
            HttpHandler.submit(httpRequest);

        } catch (JSONException e) {
            // Only building the JSON body can throw here; in that case the stack trace is printed
            // and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * The constructor only caches the PreferenceManager singleton; getMetadata fetches it again
     * itself.
     */
    public QuaraRaManager() {
        preferenceManager = PreferenceManager.getInstance();
    }


    /**
     * @return retrieves the QuaraRa metadata from preferences or null if it does not exist
     */
    public static QuaraRaMetadata getMetadata(String brandId, String dialogId) {

        // The key is per dialog and stored under the brand. For example, dialog "d1" gives
        // "quarara_metadatad1".
        String metaDataValueKey = "quarara_metadata" + dialogId;
        QuaraRaMetadata metadata = null;

        try {
            // A missing key returns the null default, so getMetadata returns null. Malformed
            // stored JSON prints a stack trace and also returns null.
            String metadataJsonStr = PreferenceManager.getInstance().getString(metaDataValueKey, brandId, null);

            if (metadataJsonStr != null) {
                LPLog.d("QuaraRaManager", "QuaraRa manager metadataJson " + metadataJsonStr);
                JSONObject jsonObj = new JSONObject(metadataJsonStr);
                metadata = new QuaraRaMetadata(jsonObj);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return metadata;
    }



    public static void broadcastQuaraRaReceived(String brandId, String mainDialogId, String agentId, QuaraRaMetadata metadata,
                                                 boolean newMessages, boolean isMainDialogResolved) {

        Bundle bundle = new Bundle();
        // metadata must be non-null. The dialogId key comes from metadata, not from mainDialogId,
        // so receivers get both ids separately.
        bundle.putString("dialogId", metadata.dialogId);
        bundle.putString("brandId", brandId);
        bundle.putString("agentId", agentId);
        bundle.putString("sessionState", metadata.sessionState);
        bundle.putString("automaticMessageKey", metadata.getAutomaticMessageKey());
        bundle.putBoolean("newMessages", newMessages);

        //the main dialog id
        bundle.putString("mainDialogId", mainDialogId);

        // indicates whether the main dialog is resolved
        bundle.putBoolean("isMainDialogResolved", isMainDialogResolved);

        LocalBroadcast.sendBroadcast(bundle, "BROADCAST_QUARARA_RECEIVED");
    }


}
