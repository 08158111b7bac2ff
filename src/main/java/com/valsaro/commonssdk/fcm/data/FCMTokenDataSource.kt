/*
 * Returns the FCM token cached in ConfigurationPref at once and, in the background, fetches a
 * fresh one through a Firebase app named after the environment, writing it back to the same key.
 * getFCMTokenSync reads the cache and launches getFCMTokenAsync on the IO dispatcher, which gets
 * or builds the named FirebaseApp under a mutex and then requests a token. A caller therefore sees
 * the previous value, or null on the first run, until the background write lands. Loading the
 * object starts one such refresh for PROD.
 */
package com.valsaro.commonssdk.fcm.data

import android.util.Base64

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.valsaro.commonssdk.R
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FCMTokenDataSource {

    /**
     * Serialises the lookup-or-create of named apps so two concurrent refreshes for one env don't
     * both call initializeApp with the same name.
     */
    private val mutex = Mutex()
    private val configPref: ConfigurationPref = ConfigurationPref.getInstance()

    // Refresh the production token as soon as the object is loaded
    init {
        CoroutineScope(Dispatchers.IO).launch { getFCMTokenSync("PROD") }
    }

    /**
     * Builds options from string resources plus the decoded key and id, and registers the app with
     * env as its name.
     */
    private fun initFirebaseApp(env: String): FirebaseApp {

        val projectID = AsdkContextProvider.context.getString(R.string.fcm_project_id)
        val databaseUrl = AsdkContextProvider.context.getString(R.string.fcm_database_url)

        // API key and application id are stored reversed and Base64-encoded, then reversed again
        val option = FirebaseOptions.Builder()
            .setApiKey(
                String(
                    Base64.decode("BlkehNVeDdVbkdzVH1yTiF2Ynhkdu5UNpFjYMBDem1WOSd3UwR2b".reversed().toByteArray(), 0)
                ).reversed()
            )
            .setApplicationId(
                String(
                    Base64.decode("xoDO4UTMzYTMwMTN0AjOh5GZy9WakpzY1IDN1EjZlVjZxYzMiZmM".reversed().toByteArray(), 0)
                ).reversed()
            )
            .setDatabaseUrl(databaseUrl)
            .setProjectId(projectID)
            .build()

        return FirebaseApp.initializeApp(AsdkContextProvider.context, option, env)
    }

    fun getFCMTokenSync(env: String): String? {
        return try {
            val fcmId: String? = configPref.readString("com.valsaro.commonssdk.fcm.fcmid")
            AsdkLog.d(" GET_FCM_ID_Sync: $fcmId")
            CoroutineScope(Dispatchers.IO).launch {
                getFCMTokenAsync(env)
            }
            return fcmId
        } catch (e: Exception) {
            AsdkLog.e(e)
            return null
        }
    }

    private suspend fun createFCMInstanceByEnvironment(env: String): FirebaseApp {
        mutex.withLock {
            return FirebaseApp.getApps(AsdkContextProvider.context).firstOrNull { it.name == env }
                ?: initFirebaseApp(env)
        }
    }

    private suspend fun getFCMTokenAsync(env: String): String? {
        return try {
            createFCMInstanceByEnvironment(env).let { firebaseApp ->
                FirebaseInstanceId.getInstance(firebaseApp)
                    .getToken("YOUR_FCM_SENDER_ID", "FCM")
                    ?.also {
                        // Only a non-null token is stored, while the log below runs either way.
                        configPref.writeString("com.valsaro.commonssdk.fcm.fcmid", it)
                    }.also {
                        AsdkLog.d(" GET_FCM_ID_Async: $it")
                    }
            }
        } catch (e: Exception) {
            // A failure in app creation or the token fetch is logged and yields null, and nothing
            // is written to the cache.
            AsdkLog.e(e)
            return null
        }
    }
}
