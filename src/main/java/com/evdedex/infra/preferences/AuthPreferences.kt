package com.evdedex.infra.preferences

import android.content.Context
import android.content.SharedPreferences
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.controller.DBEncryptionHelper
import com.evdedex.infra.model.Consumer
import com.evdedex.infra.utils.EncryptionVersion

/**
 * The consumer and its authentication params per brand, encrypted, in their own preferences file.
 */
class AuthPreferences private constructor(context: Context) {
    val sharedPreferences: SharedPreferences? = context.getSharedPreferences("lp_auth", Context.MODE_PRIVATE)

    fun saveConsumer(brandId: String, consumer: Consumer?) {
        val editor = sharedPreferences?.edit() ?: return
        KEYS.forEach { editor.remove(createKey(it, brandId)) }
        if (consumer != null) {
            editor.putString(createKey("consumer_id", brandId), encrypt(consumer.id))
            editor.putString(createKey("original_consumer_id", brandId), encrypt(consumer.originalConsumerId))
            editor.putString(createKey("lp_token", brandId), encrypt(consumer.token))
            consumer.lpAuthenticationParams?.let { params ->
                editor.putInt(createKey("auth_type", brandId), (params.authType ?: LPAuthenticationType.SIGN_UP).storageVal)
                editor.putString(createKey("auth_key", brandId), encrypt(params.authKey))
                editor.putString(createKey("host_app_jwt", brandId), encrypt(params.hostAppJwt))
                editor.putString(createKey("host_app_redirect_uri", brandId), encrypt(params.hostAppRedirectUri))
                editor.putStringSet(createKey("pinning_keys", brandId), params.certificatePinningKeys.map { encrypt(it) }.toSet())
            }
        }
        editor.apply()
    }

    fun clear() {
        sharedPreferences?.edit()?.clear()?.apply()
    }

    private fun encrypt(value: String?): String =
        if (value.isNullOrEmpty()) "" else DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, value)

    companion object {
        private val KEYS = listOf(
            "consumer_id", "original_consumer_id", "lp_token", "auth_type", "auth_key", "host_app_jwt",
            "host_app_redirect_uri", "pinning_keys"
        )

        @Volatile
        private var instance: AuthPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): AuthPreferences =
            instance ?: synchronized(this) { instance ?: AuthPreferences(context.applicationContext).also { instance = it } }

        @JvmStatic
        fun createKey(name: String, brandId: String): String = "$name$$brandId"
    }
}
