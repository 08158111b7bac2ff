package com.meldalio.tworld.connect.kids_watch.guardian_invite

import android.app.Application
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuardianInviteAcceptErrorViewModelTest {

    private val navigation = mockk<NavigationManager>(relaxed = true)
    private val preference = mockk<ISyncUpPreference>(relaxed = true)
    private val viewModel =
        GuardianInviteAcceptErrorViewModel(mockk(relaxed = true), navigation, mockk<LanguageService>(relaxed = true), preference)

    @Test
    fun aChangedProfileOffersOnlyTheWayBackToConnect() {
        viewModel.onEvent(GuardianInviteAcceptErrorEvent.OnSecondaryButtonClicked("INVITE_PROFILE_CHANGED_ERROR"))
        verify(exactly = 0) { navigation.navigate(any()) }

        viewModel.onEvent(GuardianInviteAcceptErrorEvent.OnPrimaryButtonClicked("INVITE_PROFILE_CHANGED_ERROR"))
        verify { preference.dynamicLink = DynamicLink("", emptyList(), false) }
        verify { navigation.navigate("connect") }
    }

    @Test
    fun anExpiredInviteLeadsToTheProfile() {
        viewModel.onEvent(GuardianInviteAcceptErrorEvent.OnPrimaryButtonClicked("INVITE_EXPIRED_ERROR"))

        verify { navigation.navigate(NavigationBase.profileScreen.route) }
    }
}
