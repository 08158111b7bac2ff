/*
 * Runs an authentication check through Authenticator.execute and passes the result to a listener
 * the caller supplies: success calls onUserAuthenticated, and any ServiceError calls
 * onUserAuthenticationFailed. Both callbacks are marked @UiThread, so the listener code runs on
 * the main thread.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.ServiceError;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean(scope = EBean.Scope.Singleton)
public class CheckUserAuthentication {

    @App protected KyobiApp kyobiApp;

    @Bean protected ChangeFragment changeFragment;

    public void checkUser(final OnUserAuthenticatedListener onUserAuthenticatedListener) {

        // The lambdas only forward the outcome. The Authenticator or ServiceError value is
        // dropped, so the listener learns nothing but success or failure.
        Authenticator.execute(
                (Authenticator authenticator) -> onSuccess(onUserAuthenticatedListener),
                (ServiceError serviceError) -> onFailure(onUserAuthenticatedListener));

    }

    @UiThread
    protected void onSuccess(OnUserAuthenticatedListener onUserAuthenticatedListener) {
        // A null listener is allowed, so checkUser(null) starts the check and ignores the result.
        if(onUserAuthenticatedListener != null)  onUserAuthenticatedListener.onUserAuthenticated();
    }

    @UiThread
    protected void onFailure(OnUserAuthenticatedListener onUserAuthenticatedListener) {
        if(onUserAuthenticatedListener != null)  onUserAuthenticatedListener.onUserAuthenticationFailed();
    }

    public interface OnUserAuthenticatedListener{
        void onUserAuthenticated();
        void onUserAuthenticationFailed();
    }

}
