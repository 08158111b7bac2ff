/*
 * Implements six callback interfaces in one class and casts its four untyped values to whatever
 * each branch expects, so a mismatched mode and value set fails with a ClassCastException only
 * when the callback runs. The get, onImageLoaded and onValue callbacks ignore mode and forward the
 * values to static helpers. The subscribe, apply and onResult callbacks dispatch on mode: apply
 * either builds payload-monitoring observables or starts a NAL flow, and onResult handles dialog
 * query results.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.Timestamp
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.Listener
import com.google.firebase.firestore.util.Supplier
import com.evdedex.api.response.model.UserProfile
import com.evdedex.api.response.types.DialogType
import com.evdedex.infra.Infra
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.ConversationData
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler
import com.meldalio.oneapp.commons.mqtt.data.api.Action
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.CResponse
import com.meldalio.oneapp.commons.mqtt.data.entity.ConfigInput
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import com.valsaro.asdk.AsdkImpl
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.nalactivitysdk.controller.NalControllerImpl
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.sdk.AgentObservableInterface
import com.valsaro.ras.sdk.RasAgentImpl
import com.valsaro.ras.web.ASDKWebViewClient
import com.valsaro.ras.web.ResponseListener
import com.urbanairship.android.layout.view.MediaView
import com.urbanairship.android.layout.view.`MediaView$configureImageView$loadImage$options$1$1`
import com.urbanairship.images.ImageLoader

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import okhttp3.Request

/**
 * Callback shared by several call sites; [mode] selects which behaviour the
 * multi-branch callbacks run, and the four values are interpreted per mode.
 */
class SwitchedCallback(private val first: Any?, private val second: Any?, private val third: Any?,
                   private val fourth: Any?, private val mode: Int)
  : Listener<Any?>, Supplier<Any?>, DataBaseCommand.QueryCallback<Any?>, Function<Any, Any>,
  ObservableOnSubscribe<Any>, ImageLoader.ImageLoadedCallback {

  /**
   * Forwards the four values to LocalStore.l in constructor order.
   */
  override fun get(): Any? {
    return LocalStore.l(first as LocalStore, second as Set<*>,
      third as List<*>, fourth as Timestamp)
  }

  /**
   * A cached image only sets the shared flag to true. Otherwise a new load callback, built from
   * the image view, the media view, the string value and the same flag, is stored in mediaView.d.
   */
  override fun onImageLoaded(wasCached: Boolean) {
    if (wasCached) {
      (first as Ref.BooleanRef).element = true
    } else {
      val mediaView = second as MediaView
      val loadImageCallback = `MediaView$configureImageView$loadImage$options$1$1`(
        fourth as ImageView, mediaView, third as String, first as Ref.BooleanRef)
      mediaView.d = loadImageCallback
    }
  }

  /**
   * Forwards the four values and the delivered value to FirestoreClient.w. A value that is not a
   * User fails the cast.
   */
  override fun onValue(value: Any?) {
    FirestoreClient.w(first as FirestoreClient, second as AtomicBoolean, third as TaskCompletionSource<*>,
      fourth as AsyncQueue, value as User)
  }

  /**
   * Mode 7 runs the auth-code call with a parameter map and two strings. Every other mode saves
   * the session and requests an access token through the web view client. Both are given the
   * emitter e.
   */
  override fun subscribe(e: ObservableEmitter<Any>) {
    when(mode) {
      7 -> {
        AgentObservableInterface.runAuthCodeWithParams(first as RasAgentImpl, second as
            MutableMap<String, Any>, third as String, fourth as String, e)
      }
      else -> {
        ASDKWebViewClient.saveSessionAndRequestAccessToken(first as ASDKWebViewClient, second as
            String?, third as ResponseListener, fourth as String, e)
      }
    }
  }

  /**
   * Mode 4 turns a payload key into an observable, mode 5 processes the key held in a ConfigInput,
   * and any other mode treats t as a token and starts the NAL flow.
   */
  override fun apply(t: Any): Any {
    return when (mode) {
      4 -> {
        val request = third as Request
        val callback = second as ApiMonitorHandler
        val response = fourth as CResponse
        val vocabulary = first as CMSVocabulary?
        val value = t as CLPayloadKeys
        // URL uses processUrl only when a vocabulary was given. Otherwise it falls back to the
        // generic payload builder, the same as any key not listed.
        val observable: Observable<*> = when (value) {
          CLPayloadKeys.URL -> {
            if (vocabulary == null) {
              ApiMonitorHandler.buildPayloadObservable(callback, request, response, value)
            } else {
              callback.processUrl(request, vocabulary)
            }
          }
          // Header and body keys are not built in this branch and yield Action.SKIP.
          CLPayloadKeys.REQUEST_HEADER, CLPayloadKeys.RESPONSE_HEADER, CLPayloadKeys.REQUEST_BODY, CLPayloadKeys.RESPONSE_BODY -> Observable.just(Action.SKIP)
          CLPayloadKeys.SWAGGER_URL -> if(vocabulary != null) {Observable.just(vocabulary.url)} else {Observable.just(Action.SKIP)}
          else -> ApiMonitorHandler.buildPayloadObservable(callback, request, response, value)
        }
        // Whichever observable is chosen is filtered with MultiTypeCallback(8), and each item is
        // mapped with DispatchCallback2 bound to the same key.
        @Suppress("UNCHECKED_CAST")
        ObservableMap<Any, Any>(ObservableFilter<Any>(observable as Observable<Any>, MultiTypeCallback(8)),
          DispatchCallback2(value, 1))
      }
      5 -> {
        val request = third as Request
        val callback = first as ApiMonitorHandler
        val response = fourth as CResponse
        val configInput = second as ConfigInput
        val cInput = t as ConfigInput
        LogUtil.log("processPayloadKeyValue")
        // The key here comes from the second constructor value, not from t. A null config passes a
        // null header parameter. Keys with no case yield an observable of an empty string.
        when (configInput.clPayloadKeys) {
          CLPayloadKeys.URL -> callback.processUrl(request, configInput.cmsVocabulary)
          CLPayloadKeys.REQUEST_HEADER -> callback.processHeaders(request, configInput.config?.requestHeaderParam)
          CLPayloadKeys.RESPONSE_HEADER -> callback.processHeaders(response, configInput.config?.responseHeaderParam)
          CLPayloadKeys.REQUEST_BODY -> callback.processBody(request, configInput.cmsVocabulary.requestParam)
          CLPayloadKeys.RESPONSE_BODY -> callback.processBody(response, configInput.cmsVocabulary.responseParam)
          else -> Observable.just("")
        }
      }
      else -> {
        // The second value must be an Activity, because it is cast to one when the controller is
        // built.
        val asdk = first as AsdkImpl
        val context = second as Context
        val nalInput = third as String?
        val nalParams = fourth as Map<String, *>?
        val token = t as String
        val userInfo = UserInfo.create()
        userInfo.clientId = RunTimeVariables.getInstance().clientId
        userInfo.nalFlow = true
        userInfo.transId = RunTimeVariables.getInstance().transId
        val nalController = NalControllerImpl(context as Activity, userInfo)
        // A null NAL input is passed as an empty string. The returned result is handed to g
        // together with a handler holding the SDK, the token, the controller and both inputs.
        nalController.runNalFlow(nalInput ?: "", nalParams, token)
          .g(NalFlowResultHandler(asdk, token, nalController, nalParams, nalInput))
      }
    }
  }

  /**
   * Mode 2 treats the result as a dialog list. Every other mode treats it as a single closed
   * dialog, which may be null.
   */
  override fun onResult(result: Any?) {
    when (mode) {
      2 -> {
        val fragment = first as ConversationFragment
        val conversationId = second as String?
        val messaging = third as Messaging
        val viewId = fourth as String?
        var hasSurveyDialog = false
        for (dialog in result as ArrayList<Dialog>) {
          if (dialog.c == DialogType.POST_SURVEY) {
            hasSurveyDialog = true
          }
        }

        // A non-empty conversation ID with no POST_SURVEY dialog gets a payload from
        // messaging.g.E, which is given a callback bound to the fragment and the view ID before
        // a() runs. In every other case, a task for the fragment is posted to the main thread.
        if (!hasSurveyDialog && !TextUtils.isEmpty(conversationId)) {
          val payload = messaging.g.E(conversationId)
          payload.c = com.evdedex.infra.messaging_ui.fragment.e(fragment, viewId, 1)
          payload.a()
        } else {
          Infra.instance.postOnMainThread(com.instabug.library.i(26, fragment, viewId))
        }
      }
      else -> {
        val handler = first as ExConversationChangeNotificationResponseHandler
        val closedDialog = result as Dialog?
        val dialog = second as Dialog
        val callback = third as String?
        val conversationData = fourth as ConversationData
        // With a closed dialog, the other dialog takes the third value, the update is logged, and
        // then k and both d calls run with the conversation data. A null result only calls i.
        if (closedDialog != null) {
          dialog.j = callback
          LogHelper.appendAndLog(StringBuilder("Updating closed dialog. "), closedDialog.b,
            "ExConversationChangeNotificationResponseHandler")
          handler.k(closedDialog, conversationData.q)
          handler.d.a(conversationData.d, closedDialog, callback, dialog.r, true, null)
          handler.d.d(conversationData.d, arrayOf(callback), UserProfile.UserType.AGENT,
            conversationData.b, false)
        } else {
          handler.i()
        }
      }
    }
  }
}
