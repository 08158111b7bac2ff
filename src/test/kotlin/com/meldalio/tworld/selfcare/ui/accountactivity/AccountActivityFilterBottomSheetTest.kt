package com.meldalio.tworld.selfcare.ui.accountactivity

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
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
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.Category
import com.pelvimex.authenticator.AuthServiceProvider
import io.mockk.coEvery
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountActivityFilterBottomSheetTest {

    @get:Rule
    val screen = ScreenActivityRule()

    // The sheet shows in a window of its own, so every window's compose root is searched.
    private fun shown() = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        .mapNotNull { it.composeRoot() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun click(tag: String) {
        val node = shown().first { it.config.getOrNull(SemanticsProperties.TestTag)?.endsWith(":id/$tag") == true }
        (listOf(node) + nodes(node)).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun resetThenUpdateHandsTheDefaultFiltersToTheScreen() {
        val auth = mockk<AuthServiceProvider>(relaxed = true) { coEvery { getCachedUserProfile() } returns null }
        val model = AccountActivityFiltersBSViewModel(mockk(relaxed = true), auth, mockk(relaxed = true), mockk(relaxed = true))
        var applied: AccountActivityFilters? = null
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                AccountActivityFilterBottomSheet(model, AccountActivityFilters(category = Category(AccountEventCategory.PAYMENT)), { applied = it })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        click("account_activity_filter_reset_filters_btn")
        click("account_activity_filter_update_filters_btn")
        assertEquals(AccountActivityFilters(), applied)
    }
}
