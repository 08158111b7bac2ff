/*
 * Extends ResponseListener with an error callback carrying a numeric code, a message and a detail
 * message.
 */
package action;

import com.valsaro.ras.web.ResponseListener;

public interface ActionResponseListener extends ResponseListener {

    void onError(int code, String message, String detailMessage);

}
