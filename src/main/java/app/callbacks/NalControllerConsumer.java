/*
 * Routes RxJava results of the login and basAuth calls into a NalControllerImpl, with type
 * choosing the handler. Types 0 and 1 log and publish the auth code or access token. Types 2 and 4
 * push the response's action string to actionSubject when it is non-empty. Type 3 and any other
 * unlisted value log the throwable and push its message only for server-action errors whose
 * message holds actions JSON.
 */
package app.callbacks;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.nalactivitysdk.controller.NalControllerImpl;
import com.valsaro.nalactivitysdk.models.WebViewAction;
import com.valsaro.ras.utils.Utility;

import io.reactivex.functions.Consumer;

import login.ExceptionMessageFormatter;

public final class NalControllerConsumer implements Consumer {
    /**
     * 0 is auth code, 1 access token, 2 basAuth access token, 3 basAuth access token failure and 4
     * basAuth auth code; anything else is basAuth auth code failure. The object passed in must
     * match the chosen type, or the cast throws.
     */
    public final int type;
    public final NalControllerImpl controllerinstance;

    public NalControllerConsumer(NalControllerImpl nalControllerImpl, int type) {
        this.type = type;
        this.controllerinstance = nalControllerImpl;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        int i = this.type;
        if (i == 0) {
            NalControllerImpl controller = this.controllerinstance;
            AuthCodeResponse authCodeResponse = (AuthCodeResponse) obj;
            // Each branch calls getClass only to force a NullPointerException when the controller
            // is null.
            controller.getClass();
            AsdkLog.d("loginAuthCode authCode success");
            controller.publishAuthCodeAction(authCodeResponse);
        } else if (i == 1) {
            NalControllerImpl controller = this.controllerinstance;
            AccessTokenResponse accessTokenResponse = (AccessTokenResponse) obj;
            controller.getClass();
            AsdkLog.d("loginAccessToken accessToken success");
            controller.publishAccessTokenAction(accessTokenResponse);
        } else if (i == 2) {
            NalControllerImpl controller = this.controllerinstance;
            AccessTokenResponse accessTokenResponse = (AccessTokenResponse) obj;
            controller.getClass();
            AsdkLog.d("basAuth accessToken received");
            // Null and empty actions are both skipped, so nothing reaches actionSubject for them.
            if (accessTokenResponse.getAction() != null && !accessTokenResponse.getAction().isEmpty()) {
                WebViewAction webViewAction = new WebViewAction(accessTokenResponse.getAction(), 7);
                controller.actionSubject.onNext(webViewAction);
            }
        } else if (i == 3) {
            NalControllerImpl controller = this.controllerinstance;
            Throwable th = (Throwable) obj;
            controller.getClass();
            AsdkLog.d(ExceptionMessageFormatter.appendMessage(th, new StringBuilder("basAuth accessToken failure: ")));
            // Other throwables are only logged. A ServerActionsException whose message yields null
            // from extractActionsJson is dropped too.
            if (th instanceof ServiceException.ServerActionsException) {
                String message = th.getMessage();
                if (Utility.extractActionsJson(message) != null) {
                    // The full message goes into the action, not the extracted JSON, and it is
                    // built with 4 instead of the 7 used for successful responses.
                    WebViewAction webViewAction = new WebViewAction(message, 4);
                    controller.actionSubject.onNext(webViewAction);
                }
            }
        } else if (i != 4) {
            NalControllerImpl controller = this.controllerinstance;
            Throwable th = (Throwable) obj;
            controller.getClass();
            AsdkLog.d(ExceptionMessageFormatter.appendMessage(th, new StringBuilder("basAuth authCode failure: ")));
            if (th instanceof ServiceException.ServerActionsException) {
                String message = th.getMessage();
                if (Utility.extractActionsJson(message) != null) {
                    WebViewAction webViewAction = new WebViewAction(message, 4);
                    controller.actionSubject.onNext(webViewAction);
                }
            }
        } else {
            NalControllerImpl controller = this.controllerinstance;
            AuthCodeResponse authCodeResponse = (AuthCodeResponse) obj;
            controller.getClass();
            AsdkLog.d("basAuth authCode received");
            if (authCodeResponse.getAction() != null && !authCodeResponse.getAction().isEmpty()) {
                WebViewAction webViewAction = new WebViewAction(authCodeResponse.getAction(), 7);
                controller.actionSubject.onNext(webViewAction);
            }
        }
    }
}
