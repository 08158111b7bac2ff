/*
 * Gives one shared preferences store named PopSigningPreferences, with key names for transaction
 * id, client id and push type.
 */
package com.valsaro.popsigning

import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKPrefs

@Keep
@Suppress("unused")
internal class PopSigningPrefs private constructor() : ASDKPrefs(PS_PREFS_NAME) {

    @Keep
    companion object {

        @Keep
        const val TRANS_ID_KEY = "transaction.id"

        @Keep
        const val CLIENT_ID_KEY = "client.id"

        @Keep
        const val PUSH_TYPE_KEY = "push_type"

        @Keep
        const val PS_PREFS_NAME = "PopSigningPreferences"

        @Volatile
        private var psPrefs: PopSigningPrefs? = null

        @Keep
        @JvmStatic
        fun getInstance(): PopSigningPrefs {
            // Double-checked locking on the volatile field means concurrent first calls create
            // only one instance.
            return psPrefs ?: synchronized(this) {
                psPrefs ?: PopSigningPrefs().also {
                    psPrefs = it
                }
            }
        }
    }
}
