package com.valsaro.tmtcore.util

import com.valsaro.tmtcore.models.appconfig.ForceUpdate
import com.valsaro.tmtcore.models.appconfig.MinimumOs
import com.valsaro.tmtcore.models.appconfig.OsConfig
import com.valsaro.tmtcore.models.appconfig.UpdateConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreExtensionsTest {

    private fun update(version: String?, enabled: Boolean? = true) = ForceUpdate(UpdateConfig(version = version), enabled)

    @Test
    fun anOlderBuildMustUpdate() {
        assertTrue(update("\"2.4.1\"").isRequiredForceUpdate("2.3"))
        assertTrue(update("2.4.1").isRequiredForceUpdate("2.4"))
        assertFalse(update("2.4.1").isRequiredForceUpdate("2.4.1"))
        assertFalse(update("2.4.1").isRequiredForceUpdate("2.10"))
    }

    @Test
    fun aDisabledOrEmptyConfigNeverForcesAnUpdate() {
        assertFalse(update("9.0", enabled = false).isRequiredForceUpdate("1.0"))
        assertFalse(update(null).isRequiredForceUpdate("1.0"))
        assertFalse(update("9.0").isRequiredForceUpdate(null))
    }

    @Test
    fun onlyTheMajorOsVersionCounts() {
        val minimum = MinimumOs(OsConfig(version = "10.1"), enabled = true)
        assertTrue(minimum.isMinimumOS("10.0.2"))
        assertFalse(minimum.isMinimumOS("9.9"))
        assertFalse(MinimumOs(OsConfig(version = null)).isMinimumOS("12"))
    }
}
