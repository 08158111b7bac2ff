package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelStorageBottomSheetViewModelTest {

    private val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" } }
    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun choosingAndroidOnTheSheetShowsTheAndroidModels() {
        val viewModel = ModelStorageBottomSheetViewModel(language)
        val activity = screen.start()
        activity.setContent { CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) { ModelStorageBottomSheetScreen(viewModel = viewModel, onDismissRequest = {}) } }
        shadowOf(Looper.getMainLooper()).idle()

        val content = viewModel.uiState.value.modalStorageBottomSheetContent!!
        val root = { activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode }
        val described = { nodes(root()).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() } }
        assertTrue(content.iPhoneModel.first().title in described())

        val android = nodes(root()).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == content.androidLabel }
        generateSequence(android) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true), viewModel.uiState.value.textOptions?.items?.map { it.isSelected })
        assertTrue(content.androidModel.first().title in described())
    }
}
