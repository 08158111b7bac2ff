package com.meldalio.tworld.connect.create_invite

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.meldalio.tworld.connect.group.manage_member.ManageMemberInteractor
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestions
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteMembersViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private val viewModel = InviteMembersViewModel(
        navigationManager,
        CreateInviteInteractor(mockk<IConnectRepository>(), StandardDispatchersImpl()),
        SnackBarDelegate(),
        mockk<LanguageService>(relaxed = true),
        mockk<IAnalyticsHelper>(relaxed = true),
        mockk<AuthServiceProvider>(relaxed = true),
        mockk<ManageMemberInteractor>(),
        RuntimeEnvironment.getApplication()
    )

    @Test
    fun inviteSharesTheContactAndResendReopensTheInviteForm() {
        val contact = ContactSuggestions(firstName = "Pat", lastName = "", msisdn = "12065550123", role = "INVITED_MEMBER")
        viewModel.onEvent(InviteMembersEvents.OnInviteButtonClick(contact))
        assertTrue(viewModel.state.value.shareInvite)
        assertEquals(contact, viewModel.state.value.contactSuggestions)

        viewModel.onEvent(InviteMembersEvents.OnResendButtonClick(contact))
        verify { navigationManager.navigateToRoute("invite_new_member_screen///Pat/null/12065550123") }
    }

    @Test
    fun quickShareOpensTheShareSheetWithTheInviteText() {
        viewModel.onEvent(InviteMembersEvents.OnQuickShareClick)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
