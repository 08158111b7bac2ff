package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.AddressUtilsRequest;
import com.valsaro.tuesdays.prizelogic.model.AddressUtilsVerificationResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Unlike the other resources, this call sends no Authorization header; the address travels as the
 * JSON body.
 */
public interface UtilsresourceApi {
    /**
     * Verify if an address exists and is valid.
     * 
     * @param utilsRequest  (required)
     */
    @POST("/address/verify")
    public void verifyPOST(
            @Body
            AddressUtilsRequest utilsRequest,
            Callback<AddressUtilsVerificationResponse> cb);

}
