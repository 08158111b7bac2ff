package com.evdedex.infra.sdkstatemachine

import android.app.Application
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.infra.sdkstatemachine.events.InitEvent
import com.evdedex.infra.statemachine.BaseEvent
import com.evdedex.infra.statemachine.InitProcess
import com.evdedex.infra.statemachine.interfaces.IState
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraStateMachineTest {

    private val machine = InfraStateMachine()
    private val outcome = CompletableFuture<String>()

    private fun process(flow: () -> Unit) = object : InitProcess() {
        override fun initCallback() = object : InitEvdeDexCallBack {
            override fun onInitSucceed() {
                outcome.complete("succeeded")
            }

            override fun onInitFailed(e: Exception) {
                outcome.complete("failed: ${e.message}")
            }
        }

        override fun startFlow() = flow()
    }

    private fun stateSeenByTheNextEvent(): IState {
        val seen = CompletableFuture<IState>()
        machine.postEvent(object : BaseEvent("probe") {
            override fun accept(state: IState) {
                seen.complete(state)
            }
        })
        return seen.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun aSuccessfulInitLeavesTheMachineInitialized() {
        machine.postEvent(InitEvent(process {}))

        assertEquals("succeeded", outcome.get(10, TimeUnit.SECONDS))
        assertSame(machine.initializedState, stateSeenByTheNextEvent())
    }

    @Test
    fun aFailingInitIsReportedAndTheMachineReturnsToIdle() {
        machine.postEvent(InitEvent(process { throw IllegalStateException("no account") }))

        assertEquals("failed: no account", outcome.get(10, TimeUnit.SECONDS))
        assertSame(machine.idleState, stateSeenByTheNextEvent())
    }
}
