// Stand-in for the calling SDK's error (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public class CallingCommunicationException extends RuntimeException {
    private final CallingCommunicationErrors errorCode;

    public CallingCommunicationException(CallingCommunicationErrors errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public CallingCommunicationErrors getErrorCode() {
        return errorCode;
    }
}
