/*
 * Opens the server action page on subscription through ActionsAgentImpl, using the controller's
 * activity and a ServerActionPageListener that reports back to the emitter.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.actions.ActionsAgentImpl;
import com.valsaro.commonssdk.utils.Response;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

public final class ServerActionPageSource implements ObservableOnSubscribe<Response> {
    public final NalControllerImpl controller;
    public final String loginId;
    public final String actionKey;
    public final Map requestParams;
    public final String pageName;

    /**
     * Argument order differs from field order: the third argument is pageName and the fourth
     * actionKey.
     */
    public ServerActionPageSource(NalControllerImpl controller, String loginId, String pageName,
                                  String actionKey, Map requestParams) {
        this.controller = controller;
        this.loginId = loginId;
        this.pageName = pageName;
        this.requestParams = requestParams;
        this.actionKey = actionKey;
    }

    @Override
    public void subscribe(final ObservableEmitter<Response> emitter) {
        // Overwrites the shared userInfo.msisdn with loginId at subscribe time, not when
        // verifyAccount builds the source.
        controller.userInfo.msisdn = loginId;
        ActionsAgentImpl.getInstance().
                showServerActionPage(controller.activity, pageName, requestParams, actionKey,
                        loginId, new ServerActionPageListener(emitter));
    }
}
