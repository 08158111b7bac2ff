package com.meldalio.tworld.application

import com.meldalio.tworld.reusables.utils.packageName as semanticsPackageName
import dagger.hilt.android.HiltAndroidApp
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.UUID

/**
 * The application. Hilt_TWorldApplication builds the singleton component and injects this object
 * before onCreate below runs.
 */
@HiltAndroidApp
class TWorldApplication : Hilt_TWorldApplication() {

    /**
     * One id per process, so every call made in the same run reports the same session.
     */
    val sessionId: String = UUID.randomUUID().toString()

    override fun onCreate() {
        super.onCreate()
        staticState = this
        // the design system's test tags are shaped as this package's resource ids
        semanticsPackageName = packageName
    }

    /**
     * The keys live in a native library that is not part of this build: a stand-in RSA pair, made
     * once per process, takes its place (CAMPAIGN_ENCRYPTION public, CAMPAIGN_DECRYPTION private).
     */
    fun getNativePrivateKey(name: String): String? = nativeKeys[name]

    fun getNativePublicKey(name: String): String? = nativeKeys[name]

    companion object {
        private val nativeKeys: Map<String, String> by lazy {
            KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().let {
                mapOf(
                    "CAMPAIGN_ENCRYPTION" to Base64.getEncoder().encodeToString(it.public.encoded),
                    "CAMPAIGN_DECRYPTION" to Base64.getEncoder().encodeToString(it.private.encoded),
                )
            }
        }

        // The running application, set once onCreate has finished injecting it.
        @JvmStatic
        var staticState: TWorldApplication? = null
            private set
    }
}
