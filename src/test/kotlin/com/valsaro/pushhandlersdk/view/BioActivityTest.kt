package com.valsaro.pushhandlersdk.view

import android.app.Application
import com.google.android.gms.maps.SupportMapFragment
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pushhandlersdk.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BioActivityTest {

    @Test
    fun theConfirmationStepOpensWithItsMap() {
        FakeAndroidKeyStore.install()
        AsdkContextProvider.initializeContextIfNeeded(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(BioActivity::class.java).setup()

        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is PushBioConfirmationFragment)
        assertTrue(fragment!!.childFragmentManager.findFragmentById(R.id.google_map) is SupportMapFragment)
        controller.pause().stop().destroy()
    }
}
