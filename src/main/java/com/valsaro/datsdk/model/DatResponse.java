package com.valsaro.datsdk.model;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a token request: a token, an exception or session actions. isSuccess() depends only on
 * whether the exception is null.
 */
public class DatResponse {
    public ASDKException asdkException;
    public String datToken;

    /**
     * Starts empty, but the (String, List) constructor may replace it with null.
     */
    public List<SessionAction> sessionActions = new ArrayList<>();

    public DatResponse(String datToken) {
        this.datToken = datToken;
    }

    /**
     * A response built here carries a token but still reports failure, because the exception is
     * set.
     */
    public DatResponse(String datToken, ASDKException asdkException ) {
        this.datToken = datToken;
        this.asdkException = asdkException;
    }

    public DatResponse(ASDKException asdkException ) {
        this.asdkException = asdkException;
    }

    public DatResponse( String datToken, List<SessionAction> sessionActions){
        this.datToken = datToken;
        this.sessionActions = sessionActions;
    }


    /**
     * Retrieve the exception result of the operation,
     * or null if not present.
     *
     * @return SDK exception instance
     */
    public ASDKException getASDKException() {
        return asdkException;
    }


    /**
     * Returns the DAT token.
     *
     * @return The DAT token.
     */
    public String getDatToken() {
        return datToken;
    }

    /**
     * Returns the list of session actions if provided.
     *
     * @return List of session actions.
     */
    public List<SessionAction> getSessionActions() {
        return sessionActions;
    }

    /**
     * Returns the session actions as text, one per line.
     *
     * @return String containing the session actions.
     */
    public String getSessionActionsString() {

        StringBuilder builder = new StringBuilder();
        if (sessionActions != null) {

            for(SessionAction sessionAction:sessionActions){
                builder.append(sessionAction.getRemStringObject()).append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Returns if the operation was successful
     *
     * @return boolean if the operation was successful
     */
    public boolean isSuccess() {
        return asdkException == null;
    }

    @Override
    public String toString() {
        return "DatResponse{" +
                "datToken='" + datToken + '\'' +
                ", sessionActions=" + getSessionActionsString() +
                ", asdkException=" + (isSuccess() ? "null" : asdkException.getException()) +
                '}';
    }
}
