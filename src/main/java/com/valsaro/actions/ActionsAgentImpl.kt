/*
 * Opens action pages and passes their results back to callers in three ways. In the listener path,
 * the caller's listener is stored first. WebViewActivity is then started with the token, the
 * actions, the OAuth parameters and the user id as extras. When an outcome arrives, every stored
 * listener is told and the list is cleared. The Flow path hands a callbackFlow channel to
 * ActionsActivity, and the Observable path collects that Flow in the activity's lifecycle scope.
 * Callers share one instance through getInstance.
 */
package com.valsaro.actions

import action.ActionResponseListener
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valsaro.actions.domain.model.ActionsData
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.ui.ActionsActivity
import com.valsaro.actions.webview.WebViewActivity
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.Response
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableCreate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

@Keep
@ExperimentalCoroutinesApi
class ActionsAgentImpl private constructor() : ActionsAgent, ActionResponseListener {
    /**
     * Listeners wait here until an outcome arrives; each outcome method notifies them in the order
     * they were added and then clears the list, so a listener hears at most one outcome.
     */
    private val callbackListeners = ArrayList<ResponseCallbackListener>()

    override fun onError(errorCode: Int, message: String, failUrl: String) {
        AsdkLog.d("Actions agent updated with error message: $message")
        for (callbackListener in callbackListeners) {
            callbackListener.onError(errorCode, message, failUrl)
        }
        callbackListeners.clear()
    }

    override fun onError(ex: Exception) {
        AsdkLog.e(ex, "Actions agent updated with exception")
        for (callbackListener in callbackListeners) {
            callbackListener.onError(ex)
        }
        callbackListeners.clear()
    }

    @Throws(ASDKException::class)
    private fun showActionsPage(
        context: Context,
        datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener,
        isBio: Boolean
    ) {
        AsdkLog.d("Hold actions callback listener")
        // The listener is added before the activity starts so that it can receive the result; if
        // the launch throws, the listener is removed again and the exception is rethrown to the
        // caller.
        callbackListeners.add(callbackListener)
        AsdkLog.d("Starts actions web view")
        // The caller's map is copied into a HashMap so any Map type can be passed to the web view.
        try {
            startWebActivity(datToken, actions, context, isBio, HashMap(oauthParams), userId)
        } catch (e: Exception) {
            callbackListeners.remove(callbackListener)
            throw e
        }
    }

    @Throws(ASDKException::class)
    private fun startWebActivity(
        datToken: String,
        actions: String,
        context: Context,
        isBioFlow: Boolean,
        oauthParams: HashMap<*, *>,
        userId: String?
    ) {
        // With no web view installed, this throws before any intent is built. The caller then
        // removes the listener it added.
        if (!DeviceUtils.isWebViewAvailable(context)) {
            ExceptionHandler.reset()
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed")
        }
        // Every value travels to WebViewActivity as an intent extra, under the keys set below.
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("isBioFlow", isBioFlow)
        intent.putExtra("dat_token", datToken)
        intent.putExtra("actions", actions)
        // A HashMap is Serializable, so this call resolves to the Serializable overload of
        // putExtra.
        intent.putExtra("oAuthParams", oauthParams)
        intent.putExtra("user_id", userId)
        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the context is not an Activity,
        // such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun launchServerActionsScreen(
        context: Context,
        oauthParams: Map<String, String>,
        actions: ActionsData,
        userId: String?
    ): Flow<ActionsResult> = callbackFlow {
        val actionsInput = ActionsInput(actionsData = actions, oauthParams = HashMap(oauthParams), userId)
        // The producer scope itself is handed to ActionsActivity, so whatever is sent on or closes
        // that channel is what collectors of this flow see.
        ActionsActivity.launchActionsActivity(context, actionsInput, this)
        // Keep the flow open until the channel is closed or the collector cancels.
        awaitClose()
    }

    fun launchServerActionsScreenObservable(
        context: Context,
        oauthParams: Map<String, String>,
        actions: ActionsData,
        userId: String?
    ): Observable<ActionsResult> {
        return ObservableCreate<ActionsResult> { emitter ->
            val job = (context as AppCompatActivity).lifecycleScope.launch {
                try {
                    // collectLatest would cancel a slow block when a new value arrives, but the
                    // block only calls onNext, so each value is passed on.
                    launchServerActionsScreen(context, oauthParams, actions, userId).collectLatest {
                        emitter.onNext(it)
                    }
                    // Completion is signalled only once the flow ends normally, meaning its
                    // channel was closed.
                    emitter.onComplete()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // tryOnError does nothing if the subscriber has already disposed, instead of
                    // sending the error to the global handler.
                    emitter.tryOnError(e)
                }
            }
            // Disposing the Observable cancels the coroutine and so stops collecting the flow.
            emitter.setCancellable { job.cancel() }
        }
    }


    override fun onSuccess(response: Response<*>) {
        AsdkLog.d("Actions agent updated with success: " + response.value)
        for (callbackListener in callbackListeners) {
            callbackListener.onSuccess(response)
        }
        callbackListeners.clear()
    }

    @Throws(ASDKException::class)
    fun showBioServerActionPage(
        context: Context,
        datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener
    ) {
        // The only difference from showServerActionPage is that isBioFlow is sent to the web view
        // as true.
        showActionsPage(context, datToken, oauthParams, actions, userId, callbackListener, true)
    }

    @Throws(ASDKException::class)
    override fun showServerActionPage(
        context: Context,
        datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener
    ) {
        showActionsPage(
            context,
            datToken,
            oauthParams,
            actions,
            userId,
            callbackListener,
            false
        )
    }

    @Keep
    companion object {
        private var actionsAgent: ActionsAgent? = null

        @Keep
        @JvmStatic
        fun getInstance(): ActionsAgent {
            // The first check skips the lock once an instance exists; the second check, inside the
            // lock, stops two threads that both saw null from each creating an instance.
            return actionsAgent ?: synchronized(this) {
                actionsAgent ?: ActionsAgentImpl().also { actionsAgent = it }
            }
        }
    }
}
