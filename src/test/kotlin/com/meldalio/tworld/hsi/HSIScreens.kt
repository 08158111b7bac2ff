package com.meldalio.tworld.hsi

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheetViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Opens an hsi screen's nav entry as the nav host does: its hiltViewModel() calls (and its support sheet's) find the
 * given view models in the store. Texts read "text-<string id>" through the language service.
 */
class HSIScreens(private val rule: ScreenActivityRule) {
    val holder = HSIUserRouterDataHolder()
    val navigation = mockk<NavigationManager>(relaxed = true)
    val router = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
    }
    val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
        every { userRouterDataHolder } returns holder
        every { routerCommunicationManager } returns router
    }
    val language = mockk<LanguageService>(relaxed = true) {
        every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
    }
    lateinit var activity: ComponentActivity
    val root get() = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode

    fun open(vararg models: ViewModel, entry: @Composable () -> Unit) {
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val all = models.toList() + FTSSupportBottomSheetViewModel(analytics, mockk(relaxed = true), language)
        val provider = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = all.first { modelClass.isInstance(it) } as T
        })
        all.forEach { provider[it.javaClass] }
        // Hilt injects these members; the screens that observe their lifecycle read them when stopped.
        models.filterIsInstance<HSIBaseViewModel<*, *>>().forEach { it.coreUtility = mockk(relaxed = true); it.reconnectManager = mockk(relaxed = true) }
        ShadowChoreographer.setPaused(true)
        activity = rule.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(
                LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalViewModelStoreOwner provides owner
            ) { entry() }
        }
        idle()
    }

    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** What every window shows: dialogs and sheets compose in windows of their own. */
    fun shown(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.mapNotNull { (it as View).composeRoot() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun texts() = shown().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }

    fun type(text: String, field: Int = 0) {
        shown().filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(text))
        idle()
    }

    fun click(textId: Int) = click("text-$textId")

    fun click(text: String) {
        val node = shown().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == text }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
