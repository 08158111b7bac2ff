package com.dorrotro.android.client.core

import android.app.Application
import android.content.Intent
import android.util.Base64
import android.widget.Button
import android.widget.TextView
import com.dorrotro.android.client.utils.Outcome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmationActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun confirm(answer: (ActivityController<ConfirmationActivity>) -> Unit): Outcome? {
        val prompt = Base64.encodeToString("Pay 5 EUR?".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        var outcome: Outcome? = null
        val ui = thread { outcome = DefaultTransactionUI().openUI(app, prompt, "text/plain", null) }
        var started: Intent? = null
        while (started == null) started = shadowOf(app).nextStartedActivity.also { Thread.sleep(10) }
        val controller = Robolectric.buildActivity(ConfirmationActivity::class.java, started).setup()
        assertEquals("Pay 5 EUR?", controller.get().requireViewById<TextView>(R.id.promptText).text.toString())
        answer(controller)
        ui.join(5000)
        return outcome
    }

    @Test
    fun agreeingConfirmsTheTransaction() {
        assertEquals(Outcome.SUCCESS, confirm { it.get().requireViewById<Button>(R.id.confirm_agree).performClick() })
    }

    @Test
    fun leavingTheScreenCancelsItForTheSystem() {
        assertEquals(Outcome.SYSTEM_CANCELED, confirm { it.pause() })
    }
}
