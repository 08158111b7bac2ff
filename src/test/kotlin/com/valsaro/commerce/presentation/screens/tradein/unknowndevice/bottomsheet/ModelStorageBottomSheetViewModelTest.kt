package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import android.app.Application
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.TextOption
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelStorageBottomSheetViewModelTest {

    @Test
    fun opensOnTheIphoneChoiceWithTheTranslatedTexts() {
        LanguageService.translationCache = null
        val languageService = LanguageService(
            RuntimeEnvironment.getApplication(),
            mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true),
            mockk(relaxed = true)
        )

        val state = ModelStorageBottomSheetViewModel(languageService).uiState.value

        assertFalse(state.isLoading)
        val iPhone = languageService.getTranslation(R.string.trade_in_bottom_sheet_iphone)!!
        val android = languageService.getTranslation(R.string.trade_in_option_android)!!
        assertEquals(listOf(TextOption(iPhone, true), TextOption(android, false)), state.textOptions!!.items)
        assertEquals("Model", state.modalStorageBottomSheetContent!!.modelTitle)
    }
}
