package com.valsaro.nalactivitysdk.controller.workers

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.valsaro.bassdk.models.BasDeregisterResponse
import com.valsaro.bassdk.models.TemplateId
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.nalactivitysdk.controller.NalController
import com.valsaro.nalactivitysdk.controller.NalControllerDat
import io.mockk.mockk
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DeRegisterWorkerTest {

    private val calls = mutableListOf<List<Any?>>()

    private fun worker(templateId: String, vararg dats: DatResponse): DeRegisterWorker {
        DeRegisterWorker.datController = NalControllerDat { Observable.fromArray(*dats) }
        DeRegisterWorker.controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NalController::class.java)) { _, method, args ->
            when (method.name) {
                "getDeviceId" -> "device-1"
                "deRegisterBiometric" -> {
                    calls += args.toList()
                    ObservableDoOnEach(Observable.just(BasDeregisterResponse()), Functions.emptyConsumer(), Functions.emptyConsumer(),
                        Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                }
                else -> null
            }
        } as NalController
        val input = Data.Builder().putBoolean("SEND_EMAIL", true).putString("EMAIL_TEMPLATE_ID", templateId).build()
        val direct = Executor { it.run() }
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), mockk(relaxed = true), mockk(relaxed = true))
        return DeRegisterWorker(RuntimeEnvironment.getApplication(), params)
    }

    @Test
    fun theFirstDatDeregistersThisDeviceWithTheEmailTemplate() {
        val result = worker("BIO_AUTH_DELETE", DatResponse("dat-1"), DatResponse("dat-2")).createWork().blockingGet()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(listOf("dat-1", null, "device-1", true, TemplateId.BIO_AUTH_DELETE), calls.single())
    }
}
