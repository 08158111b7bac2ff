package com.meldalio.tworld.connect.create_invite

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.group.manage_member.ManageMemberInteractor
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestions
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteMembersViewModelTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val server = BackEndServer().start(0)
    private val repository = ConnectRepository(
        SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        ),
        mockk<IEnvironment>(relaxed = true)
    )

    private val viewModel = InviteMembersViewModel(
        navigationManager,
        CreateInviteInteractor(repository, StandardDispatchersImpl()),
        SnackBarDelegate(),
        mockk<LanguageService>(relaxed = true),
        mockk<IAnalyticsHelper>(relaxed = true),
        mockk<AuthServiceProvider>(relaxed = true),
        ManageMemberInteractor(repository, StandardDispatchersImpl()),
        RuntimeEnvironment.getApplication()
    )

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitFor(done: () -> Boolean) {
        awaitMain { done() }
    }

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
    fun fetchReadsTheRouteAndRemoveDropsThePendingInvite() {
        val arguments = bundleOf("SELECTED_GROUP_ID" to "group-family", "SELECTED_GROUP_MEMBER_ROLE" to "ADMIN", "LOGGED_IN_USER_ID" to "U-1001")
        viewModel.onEvent(InviteMembersEvents.FetchContactSuggestions(arguments))
        waitFor { viewModel.state.value.contactSuggestionsResponse != null }
        val invited = viewModel.state.value.buildContactSuggestions().single()
        assertEquals("invite-grandma", invited.inviteId)

        viewModel.onEvent(InviteMembersEvents.OnInviteButtonClick(invited))
        viewModel.onEvent(InviteMembersEvents.OnRemoveMemberClick)
        waitFor { viewModel.state.value.buildContactSuggestions().isEmpty() && !viewModel.state.value.isLoading }
        assertEquals(emptyList<ContactSuggestions>(), viewModel.state.value.buildContactSuggestions())
    }

    @Test
    fun quickShareOpensTheShareSheetWithTheInviteText() {
        viewModel.onEvent(InviteMembersEvents.OnQuickShareClick)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theScreensInviteANewPersonRowOpensTheInviteForm() {
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(
                LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true),
                LocalQuarara provides Quarara(false, mockk(relaxed = true))
            ) {
                InviteMembersScreen(viewModel, viewModel.state.collectAsState().value, bundleOf("SELECTED_GROUP_ID" to "group-family", "SELECTED_GROUP_MEMBER_ROLE" to "ADMIN", "LOGGED_IN_USER_ID" to "U-1001")) { viewModel.onEvent(it) }
            }
        }
        // While loading, the spinner's endless animation keeps the looper busy, so time is advanced in steps.
        awaitMain(step = { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }) { !viewModel.state.value.isLoading && viewModel.state.value.contactSuggestionsResponse != null }
        assertEquals(false, viewModel.state.value.isLoading)
        shadowOf(Looper.getMainLooper()).idle()

        nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { "button_invitenewperson" in it.config.toString() }
            .let { row -> generateSequence(row) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        verify { navigationManager.navigateToRoute("invite_new_member_screen/group-family/ADMIN/null/null/null") }
    }
}
