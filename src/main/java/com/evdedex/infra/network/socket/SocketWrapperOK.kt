/*
 * Wraps an OkHttp WebSocket and turns its lifecycle into ISocketCallbacks state changes and
 * disconnect codes. Construction reports INIT. connect builds a request from the params' URL and
 * headers, opens the socket on the shared client and reports CONNECTING. The inner listener then
 * reports OPEN, the peer's close as a disconnect plus CLOSING, and CLOSED, and forwards text
 * messages. A failure reports CLOSED and, for pinning or authentication errors, also a disconnect
 * with a local code.
 */
package com.evdedex.infra.network.socket

import android.text.TextUtils
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.SocketConnectionParams
import com.evdedex.infra.network.http.client.OkHttpClientHolder
import java.net.ProtocolException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

open class SocketWrapperOK(protected val socketCallbacks: ISocketCallbacks) : ISocketWrapper {

    init {
        // The init block runs before the webSocket initializer, so the callback sees INIT before
        // any connect call.
        socketCallbacks.onStateChanged(SocketState.INIT)
    }

    protected var webSocket: WebSocket? = null

    // Init connection
    fun connect(params: SocketConnectionParams) {
        val requestBuilder = Request.Builder().url(params.url)
        params.headers.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
        val request = requestBuilder.build()
        // The pinning keys reach the log only in masked, comma-joined form.
        var keysLogMsg = params.pinningKeys?.let { " with Pinning Keys ${LPLog.mask(TextUtils.join(",", it))}" } ?: " with no Pinning Keys"
        LPLog.debug("SocketWrapperOK", "Socket connecting....$keysLogMsg")
        val callbacks = WebSocketCallbacks()
        // Locking on OkHttpClientHolder's class serialises access to the shared client with any
        // other code that locks the same object. newWebSocket returns at once and the connection
        // proceeds asynchronously.
        webSocket = synchronized(OkHttpClientHolder::class.java) {
            OkHttpClientHolder.client.newWebSocket(request, callbacks)
        }
        socketCallbacks.onStateChanged(SocketState.CONNECTING)
    }

    /* =======================================================
       ================ WebSocket callbacks ==================
       =======================================================*/

    private inner class WebSocketCallbacks : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            LPLog.info("SocketWrapperOK", "---- Socket onMessage callback with text: ${LPLog.mask(text)}")
            socketCallbacks.onMessage(text)
        }

        /**
         * Binary frames are only logged and never reach socketCallbacks.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            LPLog.info("SocketWrapperOK", "Socket onMessage callback with ByteString")
        }

        override fun onFailure(
            webSocket: WebSocket,
            throwable: Throwable,
            response: Response?
        ) {
            val onFailureErrorMessage = throwable?.message ?: ""
            LPLog.info("SocketWrapperOK",
                "onFailure() called with: webSocket = [$webSocket], throwable = [$throwable], response = [${response}]ErrorMessage = $onFailureErrorMessage")
            socketCallbacks.onStateChanged(SocketState.CLOSED)

            // A pinning failure maps to code 1200. A ProtocolException whose message contains
            // "HTTP_PROXY_AUTH (407)" maps to 4407, and one whose message contains "401" maps to
            // 4401. Any other failure gets only the CLOSED state, with no onDisconnected call.
            if (throwable is SSLPeerUnverifiedException) {
                socketCallbacks.onDisconnected(1200, throwable.message)
            } else if (throwable is ProtocolException && onFailureErrorMessage.isNotEmpty()) {
                when {
                    onFailureErrorMessage.contains("HTTP_PROXY_AUTH (407)") -> socketCallbacks.onDisconnected(4407, "identity token is invalid")
                    onFailureErrorMessage.contains("401")                   -> socketCallbacks.onDisconnected(4401, "identity token is invalid")
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            LPLog.info("SocketWrapperOK", "onClosed() called with: code = [$code], reason = [$reason]")
            socketCallbacks.onStateChanged(SocketState.CLOSED)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            LPLog.info("SocketWrapperOK", "onClosing() called with: code = [$code], reason = [$reason]")
            // The peer's close code and reason are forwarded as the disconnect before the state
            // moves to CLOSING. onClosed reports CLOSED later.
            socketCallbacks.onDisconnected(code, reason)
            socketCallbacks.onStateChanged(SocketState.CLOSING)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            LPLog.info("SocketWrapperOK", "onOpen() called with: response = [$response]")
            socketCallbacks.onStateChanged(SocketState.OPEN)
        }
    }
}
