package com.meldalio.tworld.connect.create_invite

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteNewMemberViewModelTest {

    private val server = BackEndServer().start(0)

    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        server.close()
    }

    private val analytics = mockk<IAnalyticsHelper>(relaxed = true)

    private fun newViewModel(navigationManager: NavigationManager): InviteNewMemberViewModel {
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
        return InviteNewMemberViewModel(
            RuntimeEnvironment.getApplication(),
            analytics,
            CreateInviteInteractor(ConnectRepository(apiClient, mockk<IEnvironment>(relaxed = true)), StandardDispatchersImpl()),
            navigationManager,
            mockk<AuthServiceProvider>(relaxed = true)
        )
    }

    @Test
    fun aNamedTenDigitNumberEnablesNextAndTheInviteIsSentToTheGroup() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = newViewModel(navigationManager)

        viewModel.onEvent(
            InviteNewMemberEvents.OnScreenLoaded(
                bundleOf("SELECTED_GROUP_ID" to "group-family", "SELECTED_GROUP_MEMBER_ROLE" to "INVITED_MEMBER", "SELECTED_FIRST_NAME" to "Alex")
            )
        )
        viewModel.onEvent(InviteNewMemberEvents.OnUpdatePhoneNumber("206555014"))
        assertFalse(viewModel.state.value.isNextButtonEnabled)
        viewModel.onEvent(InviteNewMemberEvents.OnUpdatePhoneNumber("2065550144"))
        assertTrue(viewModel.state.value.isNextButtonEnabled)

        viewModel.createInviteRequest()
        awaitMain { viewModel.state.value.shareInvite }
        assertEquals("2065550144", viewModel.state.value.invitedGroupResponse?.msisdn)
        assertEquals("Alex", viewModel.state.value.invitedGroupResponse?.firstName)
        viewModel.updateShareInviteFlag()
        assertFalse(viewModel.state.value.shareInvite)

        viewModel.onEvent(InviteNewMemberEvents.NavigateToLegalScreen(120L, 4, 2016))
        verify { navigationManager.navigateToRoute("invite_new_member_legal_screen/120/group-family/INVITED_MEMBER/Alex/null/2065550144/4/2016") }
    }

    @Test
    fun theScreensNameAndNumberFieldsEnableNextWhichAsksTheAge() {
        val viewModel = newViewModel(mockk(relaxed = true))
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                InviteNewMemberScreen(viewModel, viewModel.state.collectAsState().value, null)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        fun all() = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

        val fields = all().filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Alex"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2065550144"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.state.value.isNextButtonEnabled)

        all().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SheetValue.Expanded, viewModel.state.value.ageDeclarationBottomSheetValue)
    }

    // The year menu shows in a popup window of its own, so every window's compose root is searched.
    private fun shown() = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        .mapNotNull { it.composeRoot() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun SemanticsNode.says(text: String) = (listOf(this) + nodes(this)).any { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBirthDateSheetsNextChecksTheAgeAndCancelClosesIt() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = newViewModel(navigationManager)
        viewModel.onEvent(
            InviteNewMemberEvents.OnScreenLoaded(
                bundleOf("SELECTED_GROUP_ID" to "group-family", "SELECTED_GROUP_MEMBER_ROLE" to "INVITED_MEMBER", "SELECTED_FIRST_NAME" to "Robin")
            )
        )
        viewModel.onEvent(InviteNewMemberEvents.OnUpdatePhoneNumber("2065550144"))
        viewModel.onEvent(InviteNewMemberEvents.OnOpenBirthDateSelectionBottomSheet)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                BirthDateSelectionContent("Birthday", "Cancel", "Next", viewModel, "adult", "under one")()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        fun clickable() = shown().filter { SemanticsActions.OnClick in it.config }

        // The untouched sheet holds January 18 years back, which only in January is not over 18 years. Picking a year
        // would focus the field, whose endless cursor blink keeps Robolectric's looper busy.
        click(clickable().last { it.says("Next") })
        val year = LocalDate.now().year - 18
        val months = 216 + LocalDate.now().monthValue - 1
        if (months > 216) {
            assertEquals("adult", viewModel.state.value.errorDialogMessage)
        } else {
            verify { navigationManager.navigateToRoute("invite_new_member_legal_screen/216/group-family/INVITED_MEMBER/Robin/null/2065550144/1/$year") }
        }

        click(clickable().last { it.says("Cancel") })
        assertEquals(SheetValue.Hidden, viewModel.state.value.birthDateSelectionBottomSheetValue)
    }

    private fun showScreen(viewModel: InviteNewMemberViewModel): ComponentActivity {
        val activity = screen.start()
        packageName = activity.packageName
        // Texts show as their resource names.
        val language = mockk<LanguageService>(relaxed = true)
        every { language.getTranslationWithArgs(any(), *anyVararg()) } answers { runCatching { activity.resources.getResourceEntryName(firstArg()) }.getOrDefault("") }
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                InviteNewMemberScreen(viewModel, viewModel.state.collectAsState().value, null)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun importContactAsksForContactsAccessThenOpensThePickerAndCancelIsTracked() {
        val activity = showScreen(newViewModel(mockk(relaxed = true)))
        fun button(text: String) = shown().filter { SemanticsActions.OnClick in it.config }.last { it.says(text) }

        click(button("import_contact"))
        // Without access the permission is asked for, and no picker opens.
        assertTrue(Manifest.permission.READ_CONTACTS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertNotEquals(Intent.ACTION_PICK, shadowOf(activity).nextStartedActivityForResult?.intent?.action)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        click(button("import_contact"))
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).nextStartedActivityForResult.intent.action)

        click(button("res_0x7f140b9c"))
        verify { analytics.trackEvent(category = "Group Settings", action = "Invite New Person Cancel Click", name = "Event Attribute", props = any()) }
    }

    @Test
    fun cancelLeavesTheInviteScreen() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        showScreen(newViewModel(navigationManager))

        click(shown().filter { SemanticsActions.OnClick in it.config }.last { it.says("res_0x7f140b9c") })
        verify { navigationManager.navigateBack() }
    }

    @Test
    fun theNumberChooserListsTheImportedNumbersAndPickingOneFillsTheForm() {
        val viewModel = newViewModel(mockk(relaxed = true))
        viewModel.phoneContacts = arrayListOf(PhoneContact(name = "Sam home", phoneNumber = "2065550100"), PhoneContact(name = "Sam work", phoneNumber = "2065550199"))
        viewModel.updateState { it.copy(openBottomSheet = true) }
        showScreen(viewModel)

        click(shown().filter { SemanticsActions.OnClick in it.config }.last { it.says("Sam work") })
        assertEquals("2065550199", viewModel.state.value.phoneNumber)
        assertFalse(viewModel.state.value.openBottomSheet)
    }

    @Test
    fun theFocusedFirstNamesClearButtonEmptiesIt() {
        val viewModel = newViewModel(mockk(relaxed = true))
        val activity = showScreen(viewModel)
        val field = shown().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Alex"))
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        click(shown().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Clear first name") == true }.parent!!)
        assertEquals("", viewModel.state.value.firstName)
    }
}
