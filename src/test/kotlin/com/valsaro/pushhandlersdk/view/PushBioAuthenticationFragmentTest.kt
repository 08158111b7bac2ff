package com.valsaro.pushhandlersdk.view

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valsaro.pushhandlersdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushBioAuthenticationFragmentTest {

    @Test
    fun anUncheckablePushShowsTheFailureAndClosesAfterFourSeconds() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val intent = Intent(app, BioActivity::class.java)
            .putExtra("notification_url", "http://localhost/push?requestId=push-1001")
            .putExtra("PUSH_REQUESTER", "PUSH_2FA")
            .putExtra("notification_authentication_order", arrayOf("bio"))
            .putExtra("oauthParam", hashMapOf("client_id" to "app", "language" to "en"))
        val controller = Robolectric.buildActivity(BioActivity::class.java, intent).create()
        val activity = controller.get()
        var opened = 0
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is PushBioAuthenticationFragment) opened++
            }
        }, false)
        controller.start().postCreate(null).resume().visible()

        // the push cannot be checked here (no DAT service): the confirmation step hands over as denied, once
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) !is PushBioAuthenticationFragment && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PushBioAuthenticationFragment
        assertEquals(activity.getString(R.string.bio_push_failed), fragment.viewModel.titleMutableData.value)
        assertFalse(activity.isFinishing)
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS)
        assertTrue(activity.isFinishing)
        assertEquals(1, opened)
        controller.pause().stop().destroy()
    }
}
