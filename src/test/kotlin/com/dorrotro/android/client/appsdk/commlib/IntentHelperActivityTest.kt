package com.dorrotro.android.client.appsdk.commlib

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.dorrotro.android.client.appsdk.FidoOut
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.utils.ActivityStarter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentHelperActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun send(message: String, answer: (ActivityController<IntentHelperActivity>) -> Unit = {}): FidoOut? {
        var out: FidoOut? = null
        val request = Intent().putExtra("message", message).setClass(app, IntentHelperActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val client = thread { out = ActivityStarter.startActivityForResult(app, request, null, 0) }
        var started: Intent? = null
        while (started == null) started = shadowOf(app).nextStartedActivity.also { Thread.sleep(10) }
        answer(Robolectric.buildActivity(IntentHelperActivity::class.java, started).setup())
        client.join(5000)
        return out
    }

    @Test
    fun withoutAFidoClientTheRequestEndsNotInstalled() {
        assertEquals(ResultType.NOT_INSTALLED, send("{\"op\":\"Reg\"}")?.fidoStatus)
    }

    @Test
    fun aFidoClientClosedWithoutAnAnswerCancels() {
        val client = ComponentName("org.example.fido", "org.example.fido.UafActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(client)
        shadowOf(app.packageManager).addIntentFilterForActivity(client, IntentFilter("org.fidoalliance.intent.FIDO_OPERATION").apply {
            addDataType("application/fido.uaf_client+json")
        })
        val out = send("{\"op\":\"Reg\"}") { helper ->
            val forwarded = shadowOf(helper.get()).nextStartedActivityForResult
            assertEquals("{\"op\":\"Reg\"}", forwarded.intent.getStringExtra("message"))
            shadowOf(helper.get()).receiveResult(forwarded.intent, Activity.RESULT_CANCELED, null)
        }
        assertEquals(ResultType.CANCELED, out?.fidoStatus)
    }
}
