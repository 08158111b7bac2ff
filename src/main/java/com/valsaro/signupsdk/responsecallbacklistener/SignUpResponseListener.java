/*
 * Callback interface that extends ResponseListener and adds onSignUpError, which is handed a
 * SignUpError object.
 */
package com.valsaro.signupsdk.responsecallbacklistener;

import com.valsaro.ras.web.ResponseListener;
import com.valsaro.signupsdk.model.SignUpError;

public interface SignUpResponseListener extends ResponseListener {

    /**
     * method defined as onSignUpError
     *
     */
    void onSignUpError(SignUpError error);
}
