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
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.contacts.ContactInteractor
import com.meldalio.tworld.connect.contacts.ContactRepository
import com.meldalio.tworld.connect.contacts.viewmodel.AssignedKidsForContactViewModel
import com.meldalio.tworld.connect.data.remote.repository.KidsWatchRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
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
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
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
class AssignedChildToContactScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    @Test
    fun aKidTickedWithANicknameIsSavedWithTheNewContact() {
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "syncup/auth/things/create/kids-watch")
                .post("""{"name":"Robin"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val kids = KidsWatchRepository(apiClient).also { runBlocking { it.fetchWatchList() } }
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = AssignedKidsForContactViewModel(
            ContactInteractor(ContactRepository(apiClient), StandardDispatchersImpl(), kids), SnackBarDelegate(),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), navigationManager
        )
        val arguments = bundleOf(
            "CONTACT_FIRST_NAME" to "Sam", "CONTACT_LAST_NAME" to "Sitter", "CONTACT_COUNTRY_CODE" to "1",
            "CONTACT_MOBILE_NUMBER" to "2065550160", "CONTACT_TYPE" to "BASIC", "IS_EMERGENCY_CONTACT" to false,
            "LOGGED_IN_USER_ID" to "U-1001"
        )
        val activity = screen.start()
        packageName = activity.packageName
        val languageService = mockk<LanguageService>(relaxed = true)
        every { languageService.getTranslationWithArgs(any(), *anyVararg()) } answers { activity.getString(firstArg()) }
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService,
                LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                AssignedChildToContactScreen(viewModel.state.collectAsState().value, viewModel, arguments)
            }
        }
        fun all() = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        fun tagged(tag: String) = all().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().substringAfter("id/") == tag }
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
        fun click(node: SemanticsNode?) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        await { tagged("checkBox_assignKidToContact") != null }
        click(tagged("checkBox_assignKidToContact"))
        await { tagged("editText_watchDisplayName") != null }
        val field = tagged("editText_watchDisplayName")!!
        (listOf(field) + nodes(field)).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Robbie"))
        await { viewModel.state.value.isSaveAndInviteEnable }
        click(tagged("primary_btn"))
        await { viewModel.state.value.openSmsApp }

        val stored = runBlocking { ContactRepository(apiClient).fetchContactList() } as NetworkResult.Success
        val sam = stored.response.data!!.contactList!!.single { it.firstName == "Sam" }
        assertEquals(listOf("Robbie"), sam.things!!.values.toList())
        assertEquals("2065550160", viewModel.state.value.smsNumber)
        verify { navigationManager.dispatchCommand(any()) }
    }
}
