package com.valsaro.feature.quarara.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.cobrowseinterface.repository.IXecmRepository
import com.valsaro.feature.cobrowseinterface.repository.XecmRepositoryException
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuararaTermsViewModelTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private class RecordingXecmRepository(private val failure: Throwable?) : IXecmRepository {
        var recorded = 0

        override suspend fun recordQuaraRaConsent() {
            failure?.let { throw it }
            recorded++
        }
    }

    // the error message is Compose state: its change posts to the main looper, which Robolectric clears after the test
    @After
    fun idleMainLooper() = ShadowLooper.idleMainLooper()

    @Test
    fun acceptTermsRecordsConsent() = runBlocking {
        val repository = RecordingXecmRepository(null)
        val viewModel = QuararaTermsViewModel(repository)

        assertTrue(viewModel.acceptTerms())
        assertEquals(1, repository.recorded)
        assertEquals("", viewModel.errorMessage.value)
    }

    @Test
    fun acceptTermsReportsFailedConsent() = runBlocking {
        val viewModel = QuararaTermsViewModel(RecordingXecmRepository(XecmRepositoryException("ApiError")))

        assertFalse(viewModel.acceptTerms())
        assertEquals("Failed to record consent", viewModel.errorMessage.value)
    }

    @Test
    fun theSmallPrintsLearnMoreLabelLinksToTheLearnMoreAddress() {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                SmallPrint()
            }
        }
        ShadowLooper.idleMainLooper()

        val label = "text-${R.string.quarara_terms_small_print_learn_more_preference}"
        val text = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .firstNotNullOf { node -> node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull { label in it.text } }
        val link = text.getStringAnnotations("URL", 0, text.length).single()
        assertEquals("text-${R.string.quarara_terms_small_print_learn_more_uri}", link.item)
        assertEquals(label, text.text.substring(link.start, link.end))
    }
}
