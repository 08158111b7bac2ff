package com.valsaro.pushhandlersdk

import android.app.Application
import com.valsaro.pushhandlersdk.view.BioActivity
import com.valsaro.pushhandlersdk.view.PinActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushHandlerAgentImplTest {

    @Test
    fun theFirstAuthenticationOrderEntryChoosesTheScreen() {
        val context = RuntimeEnvironment.getApplication()
        fun screenFor(order: String) =
            PushHandlerAgentImpl.resolveAuthIntent(context, JSONObject("{\"authentication_order\":$order}"))

        assertEquals(BioActivity::class.java.name, screenFor("[\"bio\",\"pin\"]")!!.component!!.className)
        assertEquals(PinActivity::class.java.name, screenFor("[\"pin\",\"bio\"]")!!.component!!.className)
        assertNull(screenFor("[\"sms\"]"))
        assertNull(screenFor("[]"))
    }
}
