/*
 * Sets up a named Firebase app for one environment, fetches a messaging token in the background,
 * and routes incoming push data. Construction happens once, through getInstance. Its init block
 * builds or reuses a Firebase app named by the environment prefix plus env, then starts the token
 * fetch against that app, so firebaseAppInstance must be assigned before prepareFcmId runs. The
 * API key and the application id are rebuilt at runtime from split constants by decodeString.
 * onMessageReceived reads the message data map and takes one of two branches: device-detail tokens
 * are stored through the DAT utilities, and payloads under the app id key become a notification
 * intent handed to PushHandlerAgentImpl.
 */
package com.valsaro.fcmhandler

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.datsdk.dat.utils.DATPreferences
import com.valsaro.datsdk.utils.DATPrefs
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pushhandlersdk.PushHandlerAgentImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

//private constructor for singleton instance
@Deprecated("")
@Keep
class FCMHandlerImpl private constructor(
    private val env: String = "PROD"
) : FCMHandler {
    /**
     * Each value is kept in two halves, which getKey and getAppId join before decoding.
     */
    private val KEY_PART_ONE = "BlkehNVeDdVbkdzVH1yTiF2Yn"
    private val KEY_PART_TWO = "hkdu5UNpFjYMBDem1WOSd3UwR2b"
    private val APP_ID_PART_ONE = "xoDO4UTMzYTMwMTN0AjOh5GZy"
    private val APP_ID_PART_TWO = "9WakpzY1IDN1EjZlVjZxYzMiZmM"

    /**
     * Assigned in createFCMInstanceByEnvironment during init; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAppInstance: FirebaseApp
    private val datPrefs: DATPrefs = DATPrefs.getInstance()

    //instance property with lazy initialization
    companion object {
        // Holds the same literal as the data key that onMessageReceived checks for device-detail
        // tokens.
        const val F_DAT = "Device_Details"
        // Joined with env to name both the Firebase app and the DATPreferences store; for example,
        // env PROD gives TMOID_FCM_SDK_PROD.
        const val ENVIRONMENT_PREFIX = "TMOID_FCM_SDK_"
        // Data key whose value is parsed as a JSON notification payload.
        const val APP_ID = "tmoID"
        private var INSTANCE: FCMHandlerImpl? = null

        /**
         * public method to get the instance of FCMHandler class
         */
        fun getInstance(
            env: String
        ): FCMHandlerImpl {
            // The unsynchronized test skips the lock once the instance exists, and the inner test
            // stops two threads that both saw null from creating two instances. Only the first env
            // passed takes effect; later calls return that instance whatever env they give.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) INSTANCE =
                        FCMHandlerImpl(env)
                }
            }
            return INSTANCE!!
        }
    }

    /**
     * Runs on the first getInstance call and needs AsdkContextProvider.context to be set, because
     * it reads the database URL and project id resources from it.
     */
    init {
        createFCMInstanceByEnvironment(
            env,
            getString(
                AsdkContextProvider.context,
                R.string.firebase_database_url
            ),
            getString(
                AsdkContextProvider.context,
                R.string.firebase_project_id
            )
        )

        // Must come after the call above, which assigns firebaseAppInstance.
        prepareFcmId(firebaseAppInstance)
    }

    /**
     * Reuses an app that already has this name, since FirebaseApp.initializeApp rejects a name
     * already in use; otherwise it builds options from the decoded credentials and the resource
     * values.
     */
    private fun createFCMInstanceByEnvironment(env: String, databaseUrl: String, projectId: String) {
        val fcmEnvironment = ENVIRONMENT_PREFIX + env
        val fcmFBApp = getFBApp(fcmEnvironment)
        if (fcmFBApp == null) {
            val options = FirebaseOptions.Builder()
                .setApiKey(
                    getKey()
                )
                .setApplicationId(
                    getAppId()
                )
                .setDatabaseUrl(databaseUrl)
                .setProjectId(projectId)
                .build()
            firebaseAppInstance = FirebaseApp.initializeApp(
                AsdkContextProvider.context,
                options,
                fcmEnvironment
            )
        } else {
            firebaseAppInstance = fcmFBApp
        }
    }

    // Reverses the input, Base64-decodes it and reverses the result
    private fun decodeString(stringToDecode: String): String {
        // The string is reversed before Base64 decoding and the decoded text is reversed after;
        // invalid Base64 makes decode throw IllegalArgumentException.
        val reversedString = stringToDecode.reversed()
        val decodedKey = Base64.decode(reversedString.toByteArray(), Base64.DEFAULT)
        // String(bytes) uses the platform default charset, which is UTF-8 on Android.
        return String(
            decodedKey
        ).reversed()
    }

    private fun encodeKeyString(keyString: String) {
        AsdkLog.d("encodeKeyString keyString:" + keyString)
        val reversedString = keyString.reversed()
        AsdkLog.d("encodeKeyString reversedString:" + reversedString)
        val key = Base64.encodeToString(reversedString.toByteArray(), Base64.DEFAULT)
        AsdkLog.d("encodeKeyString key:" + key)
        val reversedEncodedKey = key.reversed()
        AsdkLog.d("encodeKeyString reversedEncodedKey:" + reversedEncodedKey)
        val index = reversedEncodedKey.length / 2
        AsdkLog.d("encodeKeyString index:" + index)
        val firstHalf = reversedEncodedKey.subSequence(0, index)
        val secondHalf =
            reversedEncodedKey.subSequence(startIndex = index, endIndex = reversedEncodedKey.length)
        AsdkLog.d("encodeKeyString firstHalf:$firstHalf   secondHalf:$secondHalf")
    }

    /**
     * The halves are joined part one first, and only that joined string is decoded.
     */
    private fun getKey(): String {
        return decodeString(
            KEY_PART_ONE + KEY_PART_TWO
        )
    }

    private fun getAppId(): String {
        return decodeString(
            APP_ID_PART_ONE + APP_ID_PART_TWO
        )
    }

    /**
     * Runs the blocking getToken call on Dispatchers.Default in a fresh scope that is never stored
     * or cancelled, so init returns without waiting; any failure is only logged.
     */
    private fun prepareFcmId(firebaseAppInstance: FirebaseApp) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val token = FirebaseInstanceId.getInstance(firebaseAppInstance).getToken(
                    "YOUR_FCM_SENDER_ID",
                    "FCM"
                )

                // A null token leaves the stored id unchanged.
                token?.let {
                    datPrefs.writeString("ASDK_FCM_HANDLER_com.valsaro.datsdk_fcmid", it)
                }
                AsdkLog.d(" GET_FCM_ID: $token")
            } catch (e: java.lang.Exception) {
                AsdkLog.e(e)
            }
        }
    }

    private fun getString(context: Context, resId: Int): String = context.resources.getString(resId)

    /**
     * method to get firebase app
     *
     * @param name name of the firebase app
     */
    private fun getFBApp(name: String): FirebaseApp? {
        // Checks every app registered in the process in turn and returns null when no name
        // matches.
        val fbApps = FirebaseApp.getApps(AsdkContextProvider.context)
        for (fbApp in fbApps) {
            if (fbApp.name == name) return fbApp
        }
        return null
    }

    @Deprecated("")
    @Throws(ASDKException::class)
    fun onMessageReceived(remoteMessage: RemoteMessage?, oauthParams: Map<String, String>?) {

        // A null message raises an ASDKException built by ExceptionHandler instead of returning.
        if (remoteMessage == null) {
            AsdkLog.v("onMessageReceived: RemoteMessage is null")
            throw ExceptionHandler.getInstance()
                .createSystemException(ExceptionCode.NULL_VALUE, "RemoteMessage should not be null")
        }
        // Log data to Log Cat
        AsdkLog.d("From: " + remoteMessage.from)
        AsdkLog.d("FCM Message Id: " + remoteMessage.messageId)

        val data = remoteMessage.data
        // If the data is empty, or holds neither recognised key, the method only logs.
        if(data.isNotEmpty()) {
            // This branch is checked first, so a message carrying both keys never reaches the
            // notification branch.
            if(data.containsKey("Device_Details")){
                // If the key maps to null, the elvis operator returns quietly.
                val fdat = data["Device_Details"] ?: return
                val dat_Type = DatUtils.getDatType(fdat)
                AsdkLog.d("Received FDat : Requested Dat type : %s", dat_Type)
                // The token is stored by its detected type; it is also saved per client below, but
                // only when oauthParams holds client_id.
                DatUtils.storeDatTokenByType(dat_Type, fdat, AsdkContextProvider.context)

                if (oauthParams != null) {
                    val clientId = oauthParams["client_id"]
                    if (clientId != null) {
                        // The store is keyed by environment name and client id; for example,
                        // TMOID_FCM_SDK_PROD together with the caller's client_id.
                        DATPreferences.getInstance(
                            ENVIRONMENT_PREFIX + env,
                            clientId
                        )
                            .saveDAT(fdat)
                    }
                }
            }
            else if (data.containsKey(APP_ID)) {
                val msg: String = data[APP_ID] ?: return
                val context = AsdkContextProvider.context
                AsdkLog.d("PushHandlerAgentImpl remoteMessage : %s", msg)
                // If oauthParams is null, the notification branch stops with an INVALID_ARGUMENTS
                // exception.
                if (oauthParams == null || oauthParams.size < 0) {
                    throw ExceptionHandler.getInstance()
                        .createCustomException(ExceptionCode.INVALID_ARGUMENTS, "remoteMessage or dat params is missing")
                }
                try {
                    // Malformed JSON goes to the catch below and is only logged, so no
                    // notification is shown.
                    val notification = JSONObject(msg)
                    // Payloads without push_requestor_id are ignored.
                    if (notification.has("push_requestor_id")) {
                        // A null intent becomes a NULL_VALUE exception, which the JSONException
                        // handler does not catch.
                        val intent = PushHandlerAgentImpl.resolveAuthIntent(context, notification)
                            ?: throw ExceptionHandler.getInstance()
                                .createSystemException(ExceptionCode.NULL_VALUE, "Intent should not be null")
                        // optString does not throw for absent keys, and the get call on the next
                        // line cannot throw here because has was checked above.
                        intent.putExtra("PUSH_REQUESTER", notification.optString("push_requestor_id"))
                        // This is true for any requestor id other than FAST; for example, FAST
                        // gives false.
                        intent.putExtra("2fa_flow", notification.get("push_requestor_id") != "FAST")
                        intent.putExtra("notification_url", notification.optString("deeplink_url"))
                        intent.putExtra("notification_title", notification.optString("title"))
                        intent.putExtra("notification_body", notification.optString("body"))
                        intent.putExtra("location", notification.optString("location"))
                        intent.putExtra("notification_authentication_order", PushHandlerAgentImpl.parseAuthOrder(notification))
                        intent.putExtra("notification_request_id", notification.optString("request_id"))
                        // oauthParams is copied into a HashMap so any Map implementation can be
                        // passed as a Serializable extra.
                        intent.putExtra("oauthParam", HashMap<String, String>(oauthParams))
                        // Hands the filled intent and the parsed payload to PushHandlerAgentImpl
                        // for display.
                        PushHandlerAgentImpl.showNotification(context, intent, notification)
                    }
                } catch (e: JSONException) {
                    AsdkLog.e("Notification object" + e.toString())
                    e.printStackTrace()
                }
            }
        }
    }

}
