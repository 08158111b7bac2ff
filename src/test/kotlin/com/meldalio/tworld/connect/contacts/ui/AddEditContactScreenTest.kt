package com.meldalio.tworld.connect.contacts.ui

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.contacts.ContactInteractor
import com.meldalio.tworld.connect.contacts.ContactRepository
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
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
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class AddEditContactScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    @Test
    fun aNewContactWithNamePhotoAndNumberGoesOnToChooseItsKids() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val activity = screen.start()
        packageName = activity.packageName
        val languageService = mockk<LanguageService>(relaxed = true)
        every { languageService.getTranslationWithArgs(any(), *anyVararg()) } answers { activity.getString(firstArg()) }
        val viewModel = AddEditContactViewModel(
            mockk(relaxed = true), ContactInteractor(ContactRepository(apiClient), StandardDispatchersImpl(), KidsWatchRepository(apiClient)),
            navigationManager, mockk(relaxed = true), mockk(relaxed = true), languageService, SnackBarDelegate(), mockk(relaxed = true)
        )
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService,
                LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                addEditContactScreen(viewModel.state.collectAsState().value, viewModel::onEvent, viewModel,
                    bundleOf("IS_EDIT" to false, "LOGGED_IN_USER_ID" to "U-1001"))
            }
        }
        fun next() = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().substringAfter("id/") == "button_next" }
        fun await(until: () -> Boolean) = repeat(200) {
            if (!until()) {
                shadowOf(Looper.getMainLooper()).idle()
                activity.window.decorView.run {
                    (composeRoot() as View).requestLayout()
                    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                    layout(left, top, right, bottom)
                }
                Thread.sleep(15)
            }
        }
        await { next() != null }

        viewModel.onEvent(AddEditContactEvent.OnUpdateContactFirstName("Sam"))
        viewModel.onEvent(AddEditContactEvent.OnUpdateContactMobileNumber("20655501"))
        assertFalse(viewModel.state.value.isNextButtonEnabled)
        viewModel.onEvent(AddEditContactEvent.OnUpdateContactImageBitmap(Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888).asImageBitmap(), activity))
        viewModel.onEvent(AddEditContactEvent.OnUpdateContactMobileNumber("2065550160"))
        await { viewModel.state.value.isNextButtonEnabled }

        generateSequence(next()) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        verify {
            navigationManager.navigateToRoute(match {
                it.startsWith(ConnectInternalNavRoutes.WATCH_CONTACTS_SELECT_KIDS_FOR_CONTACT_SCREEN.route) &&
                    "CONTACT_FIRST_NAME=Sam" in it && "CONTACT_MOBILE_NUMBER=2065550160" in it && "CONTACT_AVATAR_FILE_PATH=/" in it
            })
        }
    }

    @Test
    fun anExistingContactOpensWithItsDetailsFilledIn() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val contacts = ContactRepository(apiClient).also { runBlocking { it.fetchContactList() } }
        val viewModel = AddEditContactViewModel(
            mockk(relaxed = true), ContactInteractor(contacts, StandardDispatchersImpl(), KidsWatchRepository(apiClient)),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true)
        )
        viewModel.onEvent(AddEditContactEvent.GetArguments(
            bundleOf("IS_EDIT" to true, "SELECTED_PHONE_CONTACT" to "contact-friend", "LOGGED_IN_USER_ID" to "U-1001")))
        with(viewModel.state.value) {
            assertEquals(listOf("Frankie", "Friend", "2065550177", "BASIC"), listOf(contactFirstName, contactLastName, contactMobileNumber, contactType))
            assertTrue(isEdit && isEmergencyContact)
        }
    }
}
