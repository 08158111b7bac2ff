/*
 * Runs one biometric push approval from construction through to posting a result. The constructor
 * adds any missing trans_id and environment to datParams and publishes them as runtime OAuth
 * params. It also picks the analytics event names and builds the DAT agent and the user info.
 * authorizeAuthCodeBio chains a DAT token, biometric verification and a session fetch; success
 * posts "approved", and failures go through showFailure, which posts "denied". Both posting paths
 * share paramsBuilder, datAgent and the disposable, and the LiveData fields carry loading, image,
 * title and message state to the screen.
 */
package com.valsaro.pushhandlersdk.viewmodel

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bas.BasClient
import bas.RegOperationEmitter
import com.valsaro.bassdk.BasAgentImpl
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.model.BioResponse
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import push.PushApi
import push.PushRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Drives a biometric push approval. It gets one DAT token, runs FIDO2 verification and then a
 * session fetch, and posts "approved" or "denied" for the push. The outcome is exposed through the
 * LiveData fields.
 */
class PushBioAuthenticationViewModel(activity: FragmentActivity,
                                     pushRequester: PushApi?,
                                     val datParams: MutableMap<String, String>,
                                     pushRequesterType: String) :
    ViewModel() {

    /**
     * Used for resource strings and the application context on every result path, so it must stay
     * valid until the chains end.
     */
    val activity: Activity = activity
    /**
     * Both posting paths cast this to PushRepository, so it must be a non-null PushRepository
     * before either runs.
     */
    private val pushRequester: PushApi? = pushRequester
    /**
     * Shared by both flows; each one sets flow, component, auth params, TTL and transId again
     * before its request.
     */
    private val paramsBuilder = PrimaryAppParams.Builder()
    /**
     * Stays null if the try block in init throws before assigning it, and is then passed as null
     * to fetchSessionData.
     */
    private var userInfo: UserInfo? = null
    private val loadingMutableLiveData = MutableLiveData(false)
    private val errorNotification = MutableLiveData<String>()
    /**
     * Starts at "default" so observers get a value before any result; later it holds "success" or
     * the error message.
     */
    private val _bioResponse = MutableLiveData<BioResponse>(BioResponse("default"))
    /**
     * Sent with every status post. Nothing in this class assigns it, and being internal, module
     * code can set it before a post.
     */
    internal var authCode: String? = null
    private var rasToken: String? = null
    internal var userId: String? = null
    /**
     * The fingerprint image is shown until a success or failure replaces it.
     */
    private val imageResourceData = MutableLiveData<Int>(R.drawable.tmo_ic_fingerprint)
    private val statusIconData = MutableLiveData<Int>()
    private val titleData = MutableLiveData<String>()
    private val messageData = MutableLiveData<String>()
    /**
     * Chosen in init from pushRequesterType, then used for the page-view analytics of the success
     * path and of showFailure.
     */
    internal var successEvent = ""
    internal var failureEvent = ""

    val bioResponseLiveData: MutableLiveData<BioResponse> = _bioResponse

    val loadingMutableData: MutableLiveData<Boolean> = loadingMutableLiveData

    val imageResourceMutableData: MutableLiveData<Int> = imageResourceData

    val statusIconMutableData: MutableLiveData<Int> = statusIconData

    val titleMutableData: MutableLiveData<String> = titleData

    val messageMutableData: MutableLiveData<String> = messageData

    /**
     * Uses contains, so any type string holding "2FA" selects the two-factor images and messages.
     */
    private val isTwoFactor = pushRequesterType.contains("2FA")

    /**
     * Holds every DAT and status chain so onCleared can dispose them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Null if createDatAgent failed; both flows dereference it with !!.
     */
    private var datAgent: DatSdkAgentImpl? = null

    init {
        // A trans_id is generated only when the caller gave none, so one id is shared by
        // RunTimeVariables, the DAT agent, userInfo and the status post.
        if (!datParams.containsKey("trans_id")) {
            val transId = UUID.randomUUID().toString()
            datParams["trans_id"] = transId
        }

        if (!datParams.containsKey("environment")) {
            datParams["environment"] = Environment.PROD.name
        }

        // Must run before either flow, because both read oauthParams and transId back from
        // RunTimeVariables.
        RunTimeVariables.getInstance().setOauthParams(datParams)

        // "2FA" is checked first, so a type holding both markers gets the 2FA events. For example,
        // "Bio1FA" gives BioPush1FASuccess, and a type with neither marker gives the Care events.
        when {
            pushRequesterType.contains("2FA") -> {
                successEvent = "BioPush2FASuccess"
                failureEvent = "BioPush2FAFailure"
            }
            pushRequesterType.contains("1FA") -> {
                successEvent = "BioPush1FASuccess"
                failureEvent = "BioPush1FAFailure"
            }
            else -> {
                successEvent = "BioPushCareSuccess"
                failureEvent = "BioPushCareFailure"
            }
        }

        // Any exception is only logged, which can leave datAgent or userInfo null.
        try {
            val riskClientContext = activity.applicationContext
            datAgent = createDatAgent()
            val info = UserInfo.getInstance()
            info.bioUpdateEmail = false
            info.clientId = datParams["client_id"]
            info.primaryUser = true
            // fetchRasToken also caches the same uuid in rasToken as a side effect.
            info.userId = fetchRasToken()
            info.transId = datParams["trans_id"]
            userInfo = info
        } catch (e: Exception) {
            AsdkLog.e(e)
        }

    }

    /**
     * environment and trans_id are always present after init, but a missing client_id makes !!
     * throw NullPointerException. That is not an ASDKException, so it reaches the catch in init
     * instead.
     */
    private fun createDatAgent(): DatSdkAgentImpl? {
        try {
            return DatSdkAgentImpl.getInstance(datParams["environment"]!!, datParams["client_id"]!!, datParams["trans_id"]!!)
        } catch (e: ASDKException) {
            AsdkLog.e(e)
        }
        return null
    }


    /**
     * Returns null on any failure. It also caches the value in rasToken, which
     * fetchSessionData receives later.
     */
    internal fun fetchRasToken(): String? {
        return try {
            val riskInstance = RasAgentImpl.getInstance()
            activity.applicationContext
            val uuid = riskInstance.uuid

            this.rasToken = uuid
            uuid
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes the first DAT token and runs FIDO2 verification, then calls fetchSessionData with that
     * token. A response sets "success", posts "approved" and logs the page views; errors are
     * shown, posted as denied and recorded.
     */
    fun authorizeAuthCodeBio() {
        paramsBuilder.flow = "bio_push"
        paramsBuilder.flowComponent = "login"
        paramsBuilder.authParams = RunTimeVariables.getInstance().oauthParams
        paramsBuilder.ssoTtlRemaining = (pushRequester as PushRepository).ssoSessionTtl
        paramsBuilder.transId = RunTimeVariables.getInstance().getTransId()
        // take(1) limits the flow to a single token even if the agent emits more.
        disposable.add(datAgent!!.getDatForASDK()
            .take(1)
            .map {
                AsdkLog.d("Dat token received")
                it.datToken
            }
            .flatMap {
                // Tags the report with the stored login id before verification starts.
                GenerateRemReport.getReportParams("bio_push")
                    .setLoginId(RasPrefs.getSharedInstance().readString("com.valsaro.userId"))
                try {
                    val biometricAgent = BasAgentImpl.getInstance(activity)
                    val fido2ClientContext: BasClient = biometricAgent.authHelper
                    val verifyTask = RegOperationEmitter(fido2ClientContext)
                    // A failed verification cancels the push request.
                    Observable.create(verifyTask).subscribeOn(Schedulers.newThread())
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .doOnError { error ->
                            AsdkLog.i("Info ==> %s", error.toString())
                            // The error is then swallowed by onErrorResumeNext, so the outer
                            // subscriber sees neither success nor error for it.
                            errorNotification.value = error?.message
                            showFailure("CANCELED")
                        }.onErrorResumeNext(Observable.empty<String>()).take(1)
                    // The session is fetched only after the verification above succeeds; a failed
                    // verification ends the chain without emitting, so nothing is approved.
                    .flatMap { _ -> (biometricAgent.fetchSessionData(userInfo,
                        rasToken,
                        it,
                        true) as Observable<AuthCodeResponse>) }
                        .doOnNext { response: AuthCodeResponse? -> AsdkLog.d("BioPushAuthResponse $response") }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { error ->
                            when (error) {
                                is ServiceException.ServerActionsException -> {
                                    // A ServerActionsException still reaches the outer error
                                    // callback, which skips showFailure for it, so "denied" is
                                    // posted once.
                                    errorNotification.value = error.message
                                    showFailure("CANCELED")
                                }
                            }
                        }

                } catch (e: Exception) {
                    AsdkLog.d("Error message: " + e.message)
                    // If the biometric agent cannot be set up, the inner stream is empty and the
                    // outer chain ends with no callback and no status post.
                    Observable.empty<AuthCodeResponse>()
                }

            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    AsdkLog.d("AuthCodeResponse $it")
                    // Reached only when fetchSessionData emits a response.
                    _bioResponse.value = BioResponse("success")
                    updatePushStatus("approved")
                    // The two-factor flag picks the image and message; the title and status icon
                    // are the same for both.
                    if (isTwoFactor) {
                        imageResourceData.value = 2131235037
                        messageData.value = activity.resources.getString(2132024095)
                    } else {
                        imageResourceData.value = 2131235616
                        messageData.value = activity.resources.getString(2132017459)
                    }
                    titleData.value = activity.resources.getString(2132017460)
                    statusIconData.value = 2131233516

                    // Ends the NativeBioPush page view and starts the success event's page views.
                    TmoAnalytics.pageViewStop("True Native", "NativeBioPush")
                        .componentId(PushBioAuthenticationViewModel::class.java.name)
                        .build()
                    TmoAnalytics.pageViewStart("True Native", successEvent)
                        .componentId(PushBioAuthenticationViewModel::class.java.name)
                        .build()
                    TmoAnalytics.pageViewAdobe("True Native", successEvent)
                        .componentId(PushBioAuthenticationViewModel::class.java.name)
                        .build()
                },
                { error ->
                    AsdkLog.i("Info ==> %s", error.toString())
                    AsdkLog.d("Error " + error.message)
                    // The message may be null, in which case BioResponse receives null.
                    _bioResponse.setValue(BioResponse(error.message))
                    // Failure is shown and "denied" is posted only when the error has a message and
                    // was not already handled in doOnError. Other errors are only recorded in the
                    // session report.
                    error.message?.takeIf { error !is ServiceException.ServerActionsException }?.let {
                        errorNotification.value = it
                        showFailure("CANCELED")
                    }
                    // Every error that reaches this callback, whether handled earlier or not, is
                    // recorded with the network time or the cached time.
                    val builder = SessionAction.Builder()
                    GenerateRemReport.addCrashDetails(
                        builder,
                        error,
                        NetworkTime.getInstance().getSystemOrCachedTime(), "bio_push"
                    )
                    val report = builder.build()
                    GenerateRemReport.recordSessionAction(activity.applicationContext, report, "bio_push")
                }
            )
        )
    }

    /**
     * Status "expired" skips posting "denied" but still shows the failure UI and analytics. Every
     * call in this class passes "CANCELED", so each one posts "denied".
     */
    internal fun showFailure(status: String?) {
        if (status != "expired") {
            updatePushStatus("denied")
        }
        this.imageResourceData.value = R.drawable.tmo_ic_fingerprint_register_error
        this.statusIconData.value = R.drawable.tmo_ic_error_icon
        this.titleData.value = activity.resources.getString(R.string.bio_push_failed)
        // The message is picked by the two-factor flag, while the title is shared.
        this.messageData.value = activity.resources.getString(if (isTwoFactor)
            R.string.bio_push_failure_message_2fa
        else
            R.string.bio_push_failure_message_1fa)

        // Ends the NativeBioPush page view and starts the failure event's page views.
        TmoAnalytics.pageViewStop("True Native", "NativeBioPush")
            .componentId(PushBioAuthenticationViewModel::class.java.name)
            .build()
        TmoAnalytics.pageViewStart("True Native", failureEvent)
            .componentId(PushBioAuthenticationViewModel::class.java.name)
            .build()
        TmoAnalytics.pageViewAdobe("True Native", failureEvent)
            .componentId(PushBioAuthenticationViewModel::class.java.name)
            .build()
    }

    // The screen's posts end with it: a failed post starts another (showFailure), which would go on after it closed.
    override fun onCleared() {
        disposable.clear()
    }

    /**
     * Sets loading, takes one DAT token, then posts the status with authCode, trans_id and the
     * token. On success it marks the report as successful and sends it; on failure it records and
     * sends crash details.
     */
    private fun updatePushStatus(status: String) {
        loadingMutableLiveData.value = true
        paramsBuilder.flow = "bio_push"
        paramsBuilder.flowComponent = "login"
        paramsBuilder.authParams = RunTimeVariables.getInstance().oauthParams
        paramsBuilder.ssoTtlRemaining = (pushRequester as PushRepository).ssoSessionTtl
        paramsBuilder.transId = RunTimeVariables.getInstance().getTransId()
        disposable.add(datAgent!!.getDatForASDK()
            .take(1)
            .map {
                // A missing token does not stop the chain; the post still goes out.
                it.datToken ?: ""
            }
            .flatMap {
                // postValue is used because this may run off the main thread; both callbacks clear
                // loading again on the main thread.
                loadingMutableLiveData.postValue(false)
                GenerateRemReport.getReportParams("bio_push")
                    .setLoginId(RasPrefs.getSharedInstance().readString("com.valsaro.userId"))
                (pushRequester as PushRepository).postPushStatus(
                    status,
                    authCode,
                    datParams["trans_id"],
                    it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Marked "success" before sending, so the sent report reflects the completed
                    // post.
                    GenerateRemReport.getReportParams("bio_push").status = "success"
                    val mcontext = activity.applicationContext
                    GenerateRemReport.sendReportForFlow(mcontext, datAgent!!.getCurrentDat(), "bio_push")

                    loadingMutableLiveData.value = false
                    AsdkLog.d("Success Response : ${it.status}")
                },
                {
                    AsdkLog.i("Info ==> %s", it)
                    loadingMutableLiveData.value = false
                    AsdkLog.d("Success Response : ${it.message}")
                    // Errors without a message skip both the notification and showFailure, but are
                    // still recorded below.
                    it.message?.let {
                        errorNotification.value = it
                        // showFailure calls updatePushStatus("denied"), so it is only called when
                        // the failed post was not itself a denial.
                        if (status != "denied") showFailure("CANCELED")
                    }
                    // On failure the report is recorded as a session action and also sent for the
                    // flow.
                    val builder = SessionAction.Builder()
                    GenerateRemReport.addCrashDetails(
                        builder, it,
                        NetworkTime.getInstance().getSystemOrCachedTime(), "bio_push")
                    val report = builder.build()
                    GenerateRemReport.recordSessionAction(activity.applicationContext, report, "bio_push")
                    val context = activity.applicationContext
                    GenerateRemReport.sendReportForFlow(context, datAgent!!.getCurrentDat(), "bio_push")
                }
            )
        )
    }
}
