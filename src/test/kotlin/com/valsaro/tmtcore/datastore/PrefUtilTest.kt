package com.valsaro.tmtcore.datastore

import android.app.Application
import com.valsaro.tmtcore.models.OauthToken
import com.valsaro.tmtcore.util.AppBuildInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefUtilTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), AppBuildInfo())

    @Test
    fun signingOutClearsTheSessionButKeepsTheDevice() = runBlocking {
        prefUtil.storeIsLoggedInStatus(true)
        prefUtil.storeParticipantKey("P-1001")
        prefUtil.storeKyobiTokenResponse(OauthToken())
        prefUtil.storeUUID("device-1")

        prefUtil.removeAuthMetaData()

        val session = prefUtil.appTokenInfo.value
        assertNull(session.participantKey)
        assertNull(session.oauthToken)
        assertEquals("device-1", session.uuid)
        assertEquals(false, prefUtil.isLoggedInFlow.first())
    }

    @Test
    fun unsetSettingsFallBackToTheirDefaults() = runBlocking {
        assertEquals(1, prefUtil.userPreferenceFlow.first())
        assertEquals(true, prefUtil.isVibrationEnabledFlow.first())
        assertEquals("1YNN", prefUtil.adMobPrivacySettingFlow.first())

        prefUtil.storeVibration(false)
        prefUtil.storeVibration(null)
        assertEquals(true, prefUtil.isVibrationEnabledFlow.first())
    }
}
