package com.valsaro.commonssdk

import android.app.Application
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ASDKConfigurationTest {

    private val variables = RunTimeVariables.getInstance()

    @Test
    fun featureConfigSetsTheServicesOfTheRunTimeVariables() {
        ASDKConfiguration.updateRunTimeVariables(
            """
            {"featureconfig": {
                "enable_signup": "false",
                "enable_fallback": "TRUE",
                "popTokenTTL": 600,
                "allowedCarriers": ["310260", "310160"],
                "remconfig": {"enable_logout": "false"}
            }}
            """.trimIndent()
        )

        assertFalse(variables.configServiceEnabled(ConfigService.SIGN_UP))
        assertTrue(variables.configServiceEnabled(ConfigService.FALLBACK_LOGIN))
        assertFalse(variables.configServiceEnabled(ConfigService.ENABLE_REM_LOGOUT))
        // A missing key enables the service, except the multi carrier token.
        assertTrue(variables.configServiceEnabled(ConfigService.FORGOT_PASSWORD))
        assertFalse(variables.configServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN))
        assertEquals(600L, variables.popTokenTTL)
        assertEquals(listOf("310260", "310160"), variables.allowedCarriers)
    }

    @Test
    fun configWithoutRemConfigChangesNothing() {
        variables.setConfigServiceEnabled(ConfigService.SIGN_UP, true)
        variables.popTokenTTL = 1234

        ASDKConfiguration.updateRunTimeVariables("""{"featureconfig": {"enable_signup": "false"}}""")

        assertTrue(variables.configServiceEnabled(ConfigService.SIGN_UP))
        assertEquals(1234L, variables.popTokenTTL)
    }
}
