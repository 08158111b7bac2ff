package com.evdedex.messaging

import android.app.Application
import com.evdedex.infra.Infra
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack
import com.evdedex.infra.sdkstatemachine.logout.PreLogoutCompletionListener
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener
import com.evdedex.infra.statemachine.InitProcess
import com.evdedex.infra.statemachine.LogoutProcess
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingFactoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val initData = MessagingInitData("5.22.0", null, "install-1").apply { accountId = "brand-1" }

    @Test
    fun initRunsThroughTheStateMachineAndReportsSuccess() {
        val outcome = CompletableFuture<String>()
        MessagingFactory.getInstance().init(context, initData, object : InitProcess() {
            override fun initCallback() = object : InitEvdeDexCallBack {
                override fun onInitSucceed() {
                    outcome.complete("succeeded")
                }

                override fun onInitFailed(e: Exception) {
                    outcome.complete("failed: $e")
                }
            }

            override fun startFlow() {}
        })

        assertEquals("succeeded", outcome.get(10, TimeUnit.SECONDS))
        assertNotNull(MessagingFactory.getInstance().messaging.accountsController)
        assertNotNull(Infra.instance.consumerManager)
        // No account is known for the brand before it connects, so there is no token to send.
        assertNull(MessagingFactory.getInstance().messaging.accountsController.getToken("brand-1"))
    }

    @Test
    fun logoutRunsEveryStepAndReportsSuccess() {
        val steps = mutableListOf<String>()
        val outcome = CompletableFuture<String>()
        MessagingFactory.getInstance().logout(context, initData, object : LogoutProcess() {
            override fun getLogoutCallback() = object : LogoutEvdeDexCallBack {
                override fun onLogoutSucceed() {
                    outcome.complete("succeeded")
                }

                override fun onLogoutFailed(e: Exception) {
                    outcome.complete("failed: $e")
                }
            }

            override fun initForLogout() {
                steps += "init"
            }

            override fun preLogout(listener: PreLogoutCompletionListener) {
                steps += "preLogout"
                listener.preLogoutCompleted()
            }

            override fun shutDownForLogout(listener: ShutDownCompletionListener) {
                steps += "shutDown"
                listener.shutDownCompleted()
            }

            override fun clearForLogout() {
                steps += "clear"
            }
        })

        assertEquals("succeeded", outcome.get(10, TimeUnit.SECONDS))
        assertEquals(listOf("init", "preLogout", "shutDown", "clear"), steps)
    }
}
