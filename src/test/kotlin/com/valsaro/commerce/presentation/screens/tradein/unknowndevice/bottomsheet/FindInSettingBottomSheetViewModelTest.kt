package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import android.app.Application
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.R
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindInSettingBottomSheetViewModelTest {

    @Test
    fun givesTheIphoneAndAndroidStepsForFindingTheImei() {
        LanguageService.translationCache = null
        val languageService = LanguageService(
            RuntimeEnvironment.getApplication(),
            mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true),
            mockk(relaxed = true)
        )

        val state = FindInSettingBottomSheetViewModel(languageService, mockk(relaxed = true)).uiState.value

        assertFalse(state.isLoading)
        val section = state.findYourImeiNumberSection!!
        assertEquals(languageService.getTranslation(R.string.tradeIn_find_in_setting_iphone_title), section.iphoneSetting.title)
        val androidSteps = section.androidSetting.settingsList.single() as String
        assertTrue(androidSteps.startsWith(languageService.getTranslation(R.string.tradeIn_find_in_setting_iphone_step_1)!!))
        assertTrue(androidSteps.contains("3. Select **Status.**"))
    }
}
