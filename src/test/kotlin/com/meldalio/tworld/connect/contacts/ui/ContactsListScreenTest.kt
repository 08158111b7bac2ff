package com.meldalio.tworld.connect.contacts.ui

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.contacts.ContactInteractor
import com.meldalio.tworld.connect.contacts.ContactRepository
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.ContactListViewModel
import com.meldalio.tworld.connect.data.remote.repository.KidsWatchRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.navigation.ConnectInternalNavRoutes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class ContactsListScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    @Test
    fun theStoredContactsAreListedATapEditsOneAndADeletedOneLeaves() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val kids = KidsWatchRepository(apiClient).also { runBlocking { it.fetchWatchList() } }
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = ContactListViewModel(
            ContactInteractor(ContactRepository(apiClient), StandardDispatchersImpl(), kids), SnackBarDelegate(),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), navigationManager
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true),
                LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                ContactsListScreen(viewModel.state.collectAsState().value, viewModel::onEvent, viewModel, null)
            }
        }
        fun shown(name: String) = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name } }
        // A list shown after the first frame is only measured (and its rows composed) by a layout pass.
        fun layOut() = activity.window.decorView.run {
            (composeRoot() as View).requestLayout()
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        fun await(until: () -> Boolean) = awaitMain(step = { shadowOf(Looper.getMainLooper()).idle(); layOut() }) { until() }
        await { shown("Frankie Friend") != null }
        assertEquals(listOf("Pat Parent", "Gale Guardian", "Frankie Friend").sorted(), viewModel.state.value.contactDetailList!!.map { it.name }.sorted())

        generateSequence(shown("Frankie Friend")) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        verify { navigationManager.navigateToRoute("${ConnectInternalNavRoutes.WATCH_CONTACT_ADD_EDIT_SCREEN.route}?IS_EDIT=true?SELECTED_PHONE_CONTACT=contact-friend?LOGGED_IN_USER_ID=") }

        viewModel.onEvent(ContactEvent.OnDeleteContact("contact-friend"))
        await { shown("Frankie Friend") == null }
        assertEquals(null, shown("Frankie Friend"))
        val stored = runBlocking { ContactRepository(apiClient).fetchContactList() } as NetworkResult.Success
        assertEquals(listOf("contact-admin", "contact-guardian"), stored.response.data!!.contactList!!.map { it.id })
    }

    @Test
    fun theSpinnerStopsWhenTheContactsArriveBeforeAnyKidList() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val contacts = ContactRepository(apiClient)
        val viewModel = ContactListViewModel(
            ContactInteractor(contacts, StandardDispatchersImpl(), KidsWatchRepository(apiClient)), SnackBarDelegate(),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        // No watch list has been fetched, so the kid list stays null.
        viewModel.onEvent(ContactEvent.KidList)
        viewModel.onEvent(ContactEvent.GetContacts)
        awaitMain { contacts.getContactList().isNotEmpty() && !viewModel.state.value.loading }
        assertFalse(viewModel.state.value.loading)
    }
}
