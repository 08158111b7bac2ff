package com.meldalio.tworld.connect.server_maintenance_error

import android.app.Application
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerMaintenanceErrorViewModelTest {

    @Test
    fun showsTheEnvironmentTheAppRunsAgainst() {
        val environment = mockk<IEnvironment>(relaxed = true)
        every { environment.environmentName() } returns "QAT"

        val viewModel = ServerMaintenanceErrorViewModel(environment)

        assertEquals("QAT", viewModel.environmentValue)
    }
}
