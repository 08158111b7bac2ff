/*
 * Runs a biometric push confirmation and reports its state to the screen through LiveData. The
 * constructor fills in any missing transaction and environment values in the caller's map, stores
 * the map as the runtime OAuth parameters and tries to get a DAT agent. validatePushRequest
 * fetches one DAT token, posts the push request with it, and handles the result on the main
 * thread. A good result sets the response, the expiry text and a main-looper timer that marks the
 * request denied once it expires. onCleared disposes the subscriptions and drops any pending
 * timer.
 */
package com.valsaro.pushhandlersdk.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.model.Location
import com.valsaro.pushhandlersdk.model.PushRequestResponse
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import push.PushApi
import push.PushRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The cast of controller happens when the object is built, so a PushApi that is not a
 * PushRepository throws ClassCastException there. datParams is changed in place, so the caller's
 * map gets the added keys.
 */
class PushBioConfirmationViewModel (val activity: Activity,
                                    controller: PushApi,
                                    val datParams: HashMap<String, String>,
                                    private val pushRequesterType: String) : ViewModel(){

    val controller: PushRepository = controller as PushRepository

    private val disposables = CompositeDisposable()
    /**
     * Posts to the main looper, so the expiry runnable may set LiveData values directly. onCleared
     * removes its pending callbacks.
     */
    private val expiryTimer = Handler(Looper.getMainLooper())
    private val loading = MutableLiveData<Boolean>(false)
    private val errorMessage = MutableLiveData<String>()
    private val validationResponse = MutableLiveData<PushRequestResponse>()
    private val statusMessage = MutableLiveData<String>()
    /**
     * The first value is always the "denied" marker. The second is either the response status or
     * the expiry message string.
     */
    private val deniedState = MutableLiveData<Pair<String,String?>>()
    private val expiryText= MutableLiveData<String>()
    @JvmField val completed = MutableLiveData<Boolean>(false)
    @JvmField val location = MutableLiveData<Location>()

    /**
     * These getters return the MutableLiveData objects themselves, not read-only views.
     */
    val errorMessages get() = errorMessage
    val loadingStatus get() = loading
    val statusMessages get() = statusMessage
    val deniedStates get() = deniedState
    val expiryTexts get() = expiryText

    /**
     * Reused by every call to validatePushRequest, which overwrites its fields before each build.
     */
    private val paramsBuilder = PrimaryAppParams.Builder()

    private val datSdkAgent: DatSdkAgentImpl?

    init{
        // Caller-supplied values are kept. Only missing keys get a generated transaction id or the
        // PROD environment name.
        if(!datParams.containsKey("trans_id")) {
            datParams.put("trans_id",UUID.randomUUID().toString())
        }

        if(!datParams.containsKey("environment")){
            datParams.put("environment", Environment.PROD.name)
        }

        // Must run before validatePushRequest, which reads these params back from
        // RunTimeVariables.
        RunTimeVariables.getInstance().setOauthParams(datParams)

        // Catches what createDatAgent lets through. For example, a missing client_id makes `!!`
        // throw a NullPointerException, which is not an ASDKException. In that case the agent
        // stays null.
        datSdkAgent = try {
            val context = activity.applicationContext
            createDatAgent()
        } catch (e: Exception) {
            // log and ignore, it will be handled later
            AsdkLog.e(e)
            null
        }
    }

    /**
     * Takes environment, client_id and trans_id from datParams. An ASDKException from getInstance
     * is logged and gives null, but a missing key throws out of this method.
     */
    fun createDatAgent(): DatSdkAgentImpl? {
        return try {
            val environment = datParams["environment"]!!
            val clientId = datParams["client_id"]!!
            val transactionId = datParams["trans_id"]!!

            DatSdkAgentImpl.getInstance(environment,clientId,transactionId)
        }catch(e:ASDKException){
            AsdkLog.e(e)
            null
        }
    }

    fun setLocation(location: Location) {
        this.location.value = location
    }

    /**
     * Loading goes true first. It is cleared by the success or error callback, or by the
     * null-agent check at the end.
     */
    fun validatePushRequest(deepLinkUrl: String?){
        loading.value = true

        paramsBuilder.flow = "bio_push"
        paramsBuilder.authParams = RunTimeVariables.getInstance().oauthParams
        paramsBuilder.flowComponent = "login"
        paramsBuilder.ssoTtlRemaining = controller.ssoSessionTtl
        paramsBuilder.transId = RunTimeVariables.getInstance().transId

        // Starts the report under "bio_push", the same flow name used by the getReportParams,
        // recordSessionAction and sendReportForFlow calls below.
        GenerateRemReport.startReport(activity,paramsBuilder.build(),
            "bio_push")

        try {
            // With no agent nothing is subscribed, and only the check at the end of the method
            // clears loading.
            datSdkAgent?.let{ agent ->

                disposables.add(agent.getDatForASDK().take(1)
                    .map{it.datToken}
                    .flatMap{lDat ->
                        GenerateRemReport.getReportParams("bio_push").setLoginId(RasPrefs.instance.readString("com.valsaro.userId"))
                        // take(1) limits each call to the first DAT token, so each call posts
                        // exactly one request. Every call adds another disposable.
                        controller!!.postPushRequest(lDat,deepLinkUrl)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {response ->
                            try {
                                AsdkLog.d("Request Response : ${response.statusDescription}")
                                GenerateRemReport.getReportParams("bio_push").status = "success"
                                loading.value = false
                                completed.value = true
                                validationResponse.value = response
                                // Sets either the denied state or the expiry text from the fresh
                                // response.
                                validateResponse(this, response)
                                // validationResponse was set two lines above, so this block runs
                                // for every successful response.
                                validationResponse.value?.let {
                                    val timer = expiryTimer
                                    val runnable = Runnable {
                                        // This fires when the request expires and reports the
                                        // denied marker with the expiry message.
                                        deniedState.value = Pair("denied", activity.getResources().getString(R.string.bio_val_5))
                                    }
                                    // expiresIn is parsed as a GMT date such as "Mon, 01 Jan 2024
                                    // 10:05:00 GMT".
                                    val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                                    sdf.timeZone = TimeZone.getTimeZone("GMT")

                                    val milliSecondsFromNetwork = NetworkTime.getInstance().getSystemOrCachedTime()
                                    // Gives the milliseconds until expiry. For example, an expiry
                                    // of 10:05:00 with network time 10:04:30 gives 30000. A past
                                    // expiry gives a negative value, which is clamped to 0 below.
                                    val expiryTime = sdf.parse(it.expiresIn).time - milliSecondsFromNetwork
                                    // run once the request expires, right away if it already has
                                    timer.postDelayed(runnable,
                                        if (expiryTime <= 0L) 0L else expiryTime
                                    )
                                }
                            }
                            catch (r : Exception){
                                throw r;
                            }
                        },
                        {error ->
                            try {
                                // On failure the screen still gets completed=true and a "failure"
                                // response. validateResponse then marks it denied if that
                                // response's status reads as failure.
                                AsdkLog.i("Info ==> %s", error);
                                loading.value = false;
                                completed.value = true
                                validationResponse.value = PushRequestResponse("failure");
                                validateResponse(this, validationResponse.value!!);
                                // A null error message leaves errorMessage unchanged.
                                error.message?.let {
                                    errorMessage.value = it;
                                }
                                val actionBuilder =
                                        SessionAction.Builder();
                                val localCalendar =
                                        Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                                // The calendar's time value comes out as these same network
                                // milliseconds. They become the crash timestamp.
                                localCalendar.timeInMillis = NetworkTime.getInstance().getSystemOrCachedTime()
                                GenerateRemReport.addCrashDetails(
                                        actionBuilder,
                                        error,
                                        localCalendar.time.time,
                                        "bio_push"
                                )
                                GenerateRemReport.recordSessionAction(
                                        activity?.getApplicationContext(),
                                        actionBuilder.build(),
                                        "bio_push"
                                )
                                // Sends the flow report with the agent's current DAT, because the
                                // token from the stream is not in scope here.
                                GenerateRemReport.sendReportForFlow(activity?.getApplicationContext(), agent.getCurrentDat(),
                                        "bio_push")
                            }
                            catch (v : Exception){
                                throw v
                            }
                        }
                    ))
            }

        }
        catch (e: ASDKException){
            AsdkLog.e(e)
        }
        // Without this, a missing agent would leave loading stuck at true.
        if (datSdkAgent == null) {
            loading.value = false
        }
    }

    /**
     * Disposing stops late callbacks from touching LiveData. Removing the callbacks cancels a
     * pending expiry runnable.
     */
    override fun onCleared() {
        disposables.clear()
        expiryTimer.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Matches by substring, and 2FA is checked first. So "2FA" maps to the 2FA screen, a type with
     * only "1FA" maps to 1FA, and anything else maps to Care.
     */
    val confirmationScreenName : String
        get(){
            with(pushRequesterType){
                return when {
                    contains("2FA") -> "BioPushConfirmSignIn2FA"
                    contains("1FA") -> "BioPushConfirmSignIn1FA"
                    else -> "BioPushConfirmSignInCare"
                }
            }
        }

    companion object{
        @JvmStatic
        fun validateResponse(pushVM: PushBioConfirmationViewModel,result: PushRequestResponse){
            if (result.isExpired ||
                    result.status.equals("failure", ignoreCase = true)) {
                pushVM.deniedState.value = Pair("denied", result.status)
            }else{
                result.createdAt?.let {
                    val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                    // Whole minutes from the epoch to createdAt, truncated.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(sdf.parse(it).time)
                    val milliSecondsFromNetwork = NetworkTime.getInstance().getSystemOrCachedTime()
                    /**
                     * Minutes elapsed since the request was created, less one.
                     */
                    val nowTime = TimeUnit.MILLISECONDS.toMinutes(milliSecondsFromNetwork) - minutes - 1

                    // Example: created 10:00, network time 10:05, so nowTime is 5 and the message
                    // takes 5. Values above 30 give the one-minute text, and values below 2
                    // (including negatives) give the two-minute text.
                    val timeString = when {
                        // resources is read with a safe call, so the text can be null.
                        nowTime <= 30L && nowTime >= 2 -> pushVM.activity.resources?.getString(R.string.value_expire_in_mins_message, nowTime)
                        nowTime > 30L -> pushVM.activity.resources?.getString(R.string.value_expire_in_one_min_message)
                        else -> pushVM.activity.resources?.getString(R.string.value_expire_in_two_min_message)
                    }

                    pushVM.expiryText.value = timeString
                }
            }
        }
    }
}
