package com.valsaro.tuesdays.prizelogic.api;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * This GET asks the server to send a push, so repeating the call can send another notification.
 */
public interface NotificationresourceApi {
    /**
     * Requests a GCM push notification for the given registration id.
     * 
     * @param registrationId  (required)
     */
    @GET("/gcm/sendGCMNotification")
    public void regIdUsingGET(
            @Query("registration_id")
            String registrationId,
            Callback<Void> cb);

}
