package forg;

import com.valsaro.ras.web.ResponseListener;

/**
 * Response listener that is also told about load errors: error code, message and the failing URL.
 */

public interface ResponseErrorListener extends ResponseListener {
    /**
     * Overloads the inherited onError(Exception) with an error code, message and type string.
     */
    void onError(int errorCode, String message, String errorType);
}
