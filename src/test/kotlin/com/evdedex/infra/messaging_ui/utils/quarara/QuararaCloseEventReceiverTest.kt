package com.evdedex.infra.messaging_ui.utils.quarara

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuararaCloseEventReceiverTest {
    @Test
    fun theReceiverIsDeclaredAndItsBodyThrowsForEveryBroadcast() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, QuararaCloseEventReceiver::class.java)
        assertEquals(QuararaCloseEventReceiver::class.java.name, app.packageManager.getReceiverInfo(component, 0).name)

        assertThrows(NullPointerException::class.java) {
            QuararaCloseEventReceiver().onReceive(app, Intent("action.close_silently").setComponent(component))
        }
    }
}
