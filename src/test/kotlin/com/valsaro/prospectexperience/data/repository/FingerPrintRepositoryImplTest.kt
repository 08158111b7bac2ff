package com.valsaro.prospectexperience.data.repository

import android.app.Application
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.prospectexperience.data.remote.config.ConfigRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FingerPrintRepositoryImplTest {

    // The trial order sends this session id; the bundled config names the profiling ids (it had none: the flow threw).
    @Test
    fun theBundledConfigProfilesTheDeviceForTheTrialOrder() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val result = FingerPrintRepositoryImpl(context, ConfigRepositoryImpl(context, Json)).observeFingerPrintState().first()
        assertTrue(result is DataResult.Success)
    }
}
