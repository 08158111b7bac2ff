package com.valsaro.prospectexperience.presentation.root

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.prospectContent
import io.mockk.mockk
import io.mockk.verify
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
class RootScreenViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val vm = RootScreenViewModel(
        mockk(relaxed = true), navigationManager, mockk(relaxed = true), prospectContent(), mockk(relaxed = true)
    )

    @Test
    fun theRootScreenShowsTheHelpContentAndLocksItsTopBarWhileLoading() {
        awaitMain { vm.state.value.needHelpInfo?.title != null }
        assertEquals(context.getString(R.string.npe_need_help_title), vm.state.value.needHelpInfo?.title)
        assertEquals(context.getString(R.string.npe_need_help_option_two), vm.state.value.needHelpInfo?.seeFAQLink)

        vm.onEvent(RootScreenEvent.ToggleBottomSheet(true))
        assertTrue(vm.state.value.showBottomSheet)
        vm.onLoading(true)
        assertTrue(vm.state.value.onLoading)
        assertFalse(vm.state.value.topBarState.enable)

        vm.onEvent(RootScreenEvent.OnHomeClicked)
        verify { navigationManager.navigateWithOptions(any(), NavigationBase.homeTab.route) }
    }
}
