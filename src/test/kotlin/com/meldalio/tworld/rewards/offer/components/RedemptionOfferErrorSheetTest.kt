package com.meldalio.tworld.rewards.offer.components

import android.app.Application
import android.view.View
import android.view.WindowManagerGlobal
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.valsaro.core.model.models.redemption.Components
import com.valsaro.chatinterface.IChatHandler
import io.mockk.every
import io.mockk.verify
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedemptionOfferErrorSheetTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun shown() = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        .mapNotNull { it.composeRoot() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun aKnownRedeemErrorShowsTheErrorCardInTheOpenSheetAndItsCloseHidesIt() {
        val viewModel = RedemptionViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val showBottomSheet = mutableStateOf(mutableStateOf(true))
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                RedemptionOfferScreenLambda(
                    800f, viewModel.uiState.collectAsState(), 50, mutableStateOf(0.dp), mutableStateOf(false), PaddingValues(),
                    viewModel, mutableStateOf(Components()), language, Ref.ObjectRef(), "INC-COFFEE", activity, Ref.ObjectRef(),
                    mutableStateOf(false), activity, showBottomSheet, rememberModalBottomSheetState(skipPartiallyExpanded = true),
                    FocusRequester(), rememberCoroutineScope()
                )()
            }
        }
        runBlocking { viewModel.handleRedeemError(ErrorResponse(code = "BFF_TUESDAY_ERR_30004"), "INC-COFFEE", activity) }

        val title = "text-${R.string.rewards_redemption_approved_alert_title}"
        awaitMain { shown().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == title } }
        shown().first { SemanticsActions.OnClick in it.config && it.parent?.let { p -> nodes(p).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == title } } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { !showBottomSheet.value.value }

        assertFalse(showBottomSheet.value.value)
    }

    @Test
    fun aKnownClaimErrorOpensTheOfferScreensSheetWithTheErrorCard() {
        val viewModel = RedemptionViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                RedemptionOfferScreen(null, viewModel)
            }
        }
        runBlocking { viewModel.handleClaimError(ErrorResponse(code = "BFF_TUESDAY_ERR_30004"), "INC-COFFEE", false) }

        val title = "text-${R.string.rewards_redemption_approved_alert_title}"
        awaitMain { shown().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == title } }
        assertTrue(shown().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == title })
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun theTopBarsChatButtonOpensTheChat() {
        val chat = mockk<IChatHandler>(relaxed = true) {
            every { openChatForAgent(any(), any(), any(), any()) } answers { arg<() -> Unit>(3)() }
        }
        val viewModel = RedemptionViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), chat, mockk(relaxed = true)
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        viewModel.updateChatIcon(activity)
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                RedemptionOfferScreenLambda(
                    800f, viewModel.uiState.collectAsState(), 50, mutableStateOf(0.dp), mutableStateOf(false), PaddingValues(),
                    viewModel, mutableStateOf(Components()), language, Ref.ObjectRef(), "INC-COFFEE", activity, Ref.ObjectRef(),
                    mutableStateOf(false), activity, mutableStateOf(mutableStateOf(false)), rememberModalBottomSheetState(skipPartiallyExpanded = true),
                    FocusRequester(), rememberCoroutineScope()
                )()
            }
        }
        val chatIcon = listOf("text-${com.meldalio.tworld.twcore.R.string.talk_back_chat_bot_icon}")
        awaitMain { shown().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == chatIcon } }
        generateSequence(shown().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == chatIcon }) { it.parent }
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()

        verify { chat.openChat(activity, "Redemption Screen", null, any()) }
    }
}
