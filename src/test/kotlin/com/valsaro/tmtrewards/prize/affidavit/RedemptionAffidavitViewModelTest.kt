package com.valsaro.tmtrewards.prize.affidavit

import analytics.AnalyticsManager
import android.app.Application
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.DisplayType
import errors.ErrorHelper
import errors.ErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import io.mockk.mockk
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedemptionAffidavitViewModelTest {

    @Test
    fun anErrorDialogIsTaggedWithTheScreenAndItsButtonClearsItAndConfirms() {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo()
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val errorHelper = ErrorHelper(appConfigPreferences)
        val analyticsManager = AnalyticsManager()
        val viewModel = RedemptionAffidavitViewModel(
            TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility),
            errorHelper, Navigator(mockk(relaxed = true)), appConfigPreferences, analyticsManager
        )
        assertEquals("prize_affidavit", analyticsManager.screenName)
        var confirmed = 0

        val info = errorHelper.handleError(APIError(code = "TMT-500", userMessage = "Try again later"), DisplayType.FULL)
        viewModel.showErrorDialog(info, "prize_affidavit") { confirmed++ }

        val shown = viewModel.errorDialogState.value
        assertEquals("Try again later", shown.description)
        assertEquals(BaseImpressionInfo(screenName = "prize_affidavit", element = "full", descriptor = "TMT-500"), shown.impressionInfo)
        assertEquals("prize_affidavit", shown.clickInfo?.screenName)

        viewModel.onDialogButtonClick(DisplayType.FULL, shown)
        assertEquals(ErrorInfo(), viewModel.errorDialogState.value)
        assertEquals(1, confirmed)
    }
}
