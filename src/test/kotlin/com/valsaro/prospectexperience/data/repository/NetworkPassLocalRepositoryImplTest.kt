package com.valsaro.prospectexperience.data.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.valsaro.debug.data.local.DebugLocalStorage
import com.valsaro.debug.data.repository.DebugLocalRepositoryImpl
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import io.mockk.every
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkPassLocalRepositoryImplTest {

    @Test
    fun trialFactsAreReadBackThroughTheClientFactsAndADeletedOrderIsGone() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "np-local.preferences_pb").also { it.delete() }
        val storage = AppLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val repository = NetworkPassLocalRepositoryImpl(context, storage, mockk(relaxed = true))
        val facts = GetClientFactUseCase(repository, mockk { every { getDebugMsisdn() } returns flowOf(null) })

        facts.saveTrialOrderId("ORD-7")
        facts.saveEligibilityId("ELIG-3")
        repository.saveNewTrialCustomer(false)
        assertEquals("ORD-7", facts.getTrialOrderId().first())
        assertEquals("ELIG-3", facts.getEligibilityId().first())
        assertEquals(false, facts.isNewTrialCustomer().first())

        repository.deleteTrialOrderId()
        assertNull(facts.getTrialOrderId().first())
    }

    @Test
    fun theDebugBypassIdIsTheEligibilityIdWhileItsCheckIsOn() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { File(context.filesDir, "$name.preferences_pb").also { it.delete() } })
        val debug = DebugLocalRepositoryImpl(DebugLocalStorage(Json, store("np-debug")))
        val repository = NetworkPassLocalRepositoryImpl(context, AppLocalStorage(Json, store("np-local2")), GetDebugUseCase(debug))
        repository.saveEligibilityId("ELIG-3")
        debug.saveString("network_pass_debug_bypass_eligibility", "ELIG-DEBUG")
        assertEquals("ELIG-3", repository.getEligibilityId())

        debug.saveBoolean("network_pass_debug_bypass_eligibility_check", true)
        assertEquals("ELIG-DEBUG", repository.getEligibilityId())
    }
}
