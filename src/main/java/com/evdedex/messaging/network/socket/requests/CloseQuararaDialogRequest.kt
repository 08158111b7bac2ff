/*
 * Sends a conversation-field update for a quarara dialog over the socket at socketUrl. b() builds
 * the body from the dialog id, conversation id and optional JSON. d() supplies a handler that
 * parses the reply as ReqBody.StringResp and decides success from its status code.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.ReqBody
import com.evdedex.api.request.UpdateConversationField
import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import org.json.JSONObject

/**
 * Sends a conversation-field update for the quarara dialog and reports the response status code
 * to the optional callback.
 */
internal class CloseQuararaDialogRequest(socketUrl: String,
                                          val quararaDialogId: String,
                                          private val conversationId: String,
                                          val requestBody: JSONObject?,
                                          val callback: ICallback<Any, Exception>?) :
    BaseAMSSocketRequest<ReqBody.StringResp, CloseDialogRequest>(socketUrl) {

    override fun b(): String {
        val updateConversationField = UpdateConversationField(quararaDialogId, conversationId, requestBody)
        // Wraps the two ids and the optional body in an UpdateConversationField and returns the
        // string that c(b) produces from it.
        return updateConversationField.c(b)
    }

    override fun c(): String {
        return "CloseQuararaDialogRequest"
    }

    /**
     * A fresh anonymous handler is built on each call. It captures callback, so a null callback
     * means outcomes are only logged.
     */
    override fun d(): BaseResponseHandler<ReqBody.StringResp, CloseDialogRequest> {
        return object :
            BaseResponseHandler<ReqBody.StringResp, CloseDialogRequest>() {
            override fun a(): String? {
                return null
            }

            override fun d(t: ReqBody.StringResp): Boolean {
                val code = t.a
                // The range check is inclusive. A code of 204 counts as success, while 199 or 400
                // counts as failure.
                val isSuccess = code in 200..299
                if (isSuccess) {
                    LPLog.b("CloseQuararaDialogRequest", "Succeeded, close dialog response code: $code")
                    // The raw Int code is passed as the Any result.
                    callback?.onSuccess(code)
                } else {
                    LPLog.e("CloseQuararaDialogRequest", ErrorCode.ERR_000000C2,"Error, close dialog response code: $code")
                    // On failure the Exception message is just the code, so a code of 404 yields
                    // the message "404".
                    callback?.onError(Exception(code.toString()))
                }
                // Both branches return true, so a failing code still counts as handled.
                return true
            }

            /**
             * There is no try/catch here, so any exception thrown by the StringResp constructor
             * reaches the caller.
             */
            override fun e(json: JSONObject): ReqBody.StringResp? {
                return ReqBody.StringResp(json)
            }
        }
    }
}
