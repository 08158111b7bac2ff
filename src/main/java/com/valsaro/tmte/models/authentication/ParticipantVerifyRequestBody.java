package com.valsaro.tmte.models.authentication;

import e.a.d.y.c_2;

/**
 * Class used to model request object for participant verify API call
 */
public class ParticipantVerifyRequestBody {
    @c_2("number")
    private String mNumber;

    @c_2("clientId")
    private String mClientId;

    @c_2("agreedToTerms")
    private boolean mAgreedToTerms;

    @c_2("source")
    private String mSource;


    /**
     * Stores the values as given, with no null or format checks.
     */
    public ParticipantVerifyRequestBody(String number, String clientId, boolean agreedToTerms,
                                        String source) {
        mNumber = number;
        mClientId = clientId;
        mAgreedToTerms = agreedToTerms;
        mSource = source;
    }

    /**
     * Same as the constructor; both build an identical body.
     */
    public static ParticipantVerifyRequestBody from(String number, String clientId,
                                                    boolean agreedToTerms, String source) {
        return new ParticipantVerifyRequestBody(number, clientId, agreedToTerms, source);
    }

}
