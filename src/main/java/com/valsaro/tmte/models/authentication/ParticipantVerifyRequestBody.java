/*
 * Request body for the participant verify call; values are set only at construction and Gson
 * serializes them under the keys number, clientId, agreedToTerms and source.
 */
package com.valsaro.tmte.models.authentication;

import com.google.gson.annotations.SerializedName;

/**
 * Class used to model request object for participant verify API call
 */
public class ParticipantVerifyRequestBody {
    @SerializedName("number")
    private String mNumber;

    @SerializedName("clientId")
    private String mClientId;

    /**
     * A primitive, so it is always serialized as true or false, never left out the way Gson by
     * default omits a null field.
     */
    @SerializedName("agreedToTerms")
    private boolean mAgreedToTerms;

    @SerializedName("source")
    private String mSource;


    public ParticipantVerifyRequestBody(String number, String clientId, boolean agreedToTerms,
                                        String source) {
        mNumber = number;
        mClientId = clientId;
        mAgreedToTerms = agreedToTerms;
        mSource = source;
    }

    public static ParticipantVerifyRequestBody from(String number, String clientId,
                                                    boolean agreedToTerms, String source) {
        return new ParticipantVerifyRequestBody(number, clientId, agreedToTerms, source);
    }

}
