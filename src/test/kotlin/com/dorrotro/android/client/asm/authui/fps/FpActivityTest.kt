package com.dorrotro.android.client.asm.authui.fps

import android.app.Application
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Button
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams
import com.dorrotro.android.client.asm.sdk.IMatcher
import com.dorrotro.android.client.asm.sdk.ProtocolType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import java.security.Signature
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FpActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sensor get() = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
    private val signature = Signature.getInstance("SHA256withECDSA")

    @Before
    fun enrol() {
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
    }

    private fun authenticate(params: KSMatcherInParams, use: (FpAuthUiFragment) -> Unit): KSMatcherOutParams {
        var out: IMatcher.MatcherOutParams? = null
        val matcher = thread { out = FpMatcher(app, ProtocolType.UAF).authenticate(params) }
        var started: Intent? = null
        while (started == null) started = shadowOf(app).nextStartedActivity.also { Thread.sleep(10) }
        val activity = Robolectric.buildActivity(FpActivity::class.java, started).setup().get()
        use(activity.supportFragmentManager.findFragmentByTag("FPSFragment") as FpAuthUiFragment)
        shadowOf(Looper.getMainLooper()).idle()
        matcher.join(5000)
        return out as KSMatcherOutParams
    }

    @Test
    fun aMatchingFingerUnlocksTheSignature() {
        val out = authenticate(KSMatcherInParams(signature)) {
            assertEquals(app.getString(R.string.authentication_instruction), it.statusText)
            sensor.authenticationSucceeds()
        }
        assertEquals(IMatcher.RESULT.SUCCESS, out.matchResult)
        assertSame(signature, out.authSignature)
    }

    @Test
    fun afterAFailedFingerTheFallbackEndsTheCheck() {
        val params = KSMatcherInParams(signature)
        params.extensions = listOf(IMatcher.Extension().apply {
            id = "dorrotro.fallback"
            data = Base64.encode("Use PIN".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        })
        val out = authenticate(params) {
            sensor.authenticationFails()
            val fallback = it.requireView().requireViewById<Button>(R.id.fallback_button)
            assertEquals(View.VISIBLE, fallback.visibility)
            assertEquals("Use PIN", fallback.text.toString())
            fallback.performClick()
        }
        assertEquals(IMatcher.RESULT.FALLBACK, out.matchResult)
        assertNull(out.authSignature)
    }

    @Test
    fun aLockedOutSensorEndsTheCheckAsUserLockout() {
        val out = authenticate(KSMatcherInParams(signature)) {
            it.uiHandler.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT, "Too many attempts")
        }
        assertEquals(IMatcher.RESULT.USER_LOCKOUT, out.matchResult)
    }
}
