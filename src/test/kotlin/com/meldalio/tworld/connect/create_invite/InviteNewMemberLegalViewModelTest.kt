package com.meldalio.tworld.connect.create_invite

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.awaitMain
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
import io.mockk.mockk
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okio.Buffer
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteNewMemberLegalViewModelTest {

    private val server = BackEndServer().start(0)

    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        server.close()
    }

    private fun viewModel(vararg interceptors: Interceptor): InviteNewMemberLegalViewModel {
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(*interceptors),
            null
        )
        return InviteNewMemberLegalViewModel(
            mockk<IAnalyticsHelper>(relaxed = true),
            CreateInviteInteractor(ConnectRepository(apiClient, mockk<IEnvironment>(relaxed = true)), StandardDispatchersImpl()),
            mockk<AuthServiceProvider>(relaxed = true)
        )
    }

    private fun awaitLoaded(viewModel: InviteNewMemberLegalViewModel, done: () -> Boolean) {
        awaitMain { done() && !viewModel.state.value.isLoading }
    }

    @Test
    fun aChildGetsTheParentalNoticeAndAgreeingInvitesTheNumberOnce() {
        val viewModel = viewModel()
        viewModel.unpackBundleArgs(
            bundleOf(
                "AGE_IN_MONTH" to 120, "SELECTED_GROUP_ID" to "group-family", "SELECTED_GROUP_MEMBER_ROLE" to "INVITED_MEMBER",
                "SELECTED_FIRST_NAME" to "Sam", "SELECTED_LAST_NAME" to "Sample", "SELECTED_MSISDN" to "12065550188",
                "SELECTED_MOB" to "04", "SELECTED_YOB" to "2016"
            )
        )
        viewModel.fetchTermsApi()
        awaitLoaded(viewModel) { viewModel.state.value.terms != null }
        assertEquals("PHONELOCATIONCOPPA", viewModel.state.value.terms?.type)

        viewModel.onEvent(InviteNewMemberLegalEvents.OnIAgreeButtonTap)
        awaitLoaded(viewModel) { viewModel.state.value.shareInvite }
        assertTrue(viewModel.state.value.shareInvite)
        assertEquals("12065550188", viewModel.state.value.invitedGroupResponse?.msisdn)
        assertEquals("04/2016", viewModel.state.value.invitedGroupResponse?.mob)

        viewModel.updateShareInviteFlag()
        assertFalse(viewModel.state.value.shareInvite)
        val again = viewModel()
        again.unpackBundleArgs(bundleOf("SELECTED_GROUP_ID" to "group-family", "SELECTED_FIRST_NAME" to "Sam", "SELECTED_MSISDN" to "12065550188"))
        again.onEvent(InviteNewMemberLegalEvents.OnIAgreeButtonTap)
        awaitLoaded(again) { server.requests().count { it.contains("create/invite") } >= 2 }
        assertFalse(again.state.value.shareInvite)
    }

    @Test
    fun aChildsInviteCarriesTheConsentUnderTheParentalNotice() {
        val bodies = CopyOnWriteArrayList<String>()
        val viewModel = viewModel(Interceptor { chain ->
            chain.request().body?.let { body -> bodies.add(Buffer().also { body.writeTo(it) }.readUtf8()) }
            chain.proceed(chain.request())
        })
        viewModel.unpackBundleArgs(
            bundleOf(
                "AGE_IN_MONTH" to 120, "SELECTED_GROUP_ID" to "group-family", "SELECTED_GROUP_MEMBER_ROLE" to "INVITED_MEMBER",
                "SELECTED_FIRST_NAME" to "Sam", "SELECTED_LAST_NAME" to "Sample", "SELECTED_MSISDN" to "12065550188",
                "SELECTED_MOB" to "04", "SELECTED_YOB" to "2016"
            )
        )
        viewModel.fetchTermsApi()
        awaitLoaded(viewModel) { viewModel.state.value.terms != null }

        viewModel.onEvent(InviteNewMemberLegalEvents.OnIAgreeButtonTap)
        awaitLoaded(viewModel) { viewModel.state.value.shareInvite }
        val invite = bodies.single { it.contains("12065550188") }
        assertTrue(invite, invite.contains("\"phoneLocationCoppa\":{\"version\":2}"))
        assertFalse(invite, invite.contains("phoneLocationIcn"))
    }

    @Test
    @Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
    fun tickingTheConsentLeavesTheTermsViewWhereTheReaderIs() {
        val viewModel = viewModel()
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                InviteNewMemberLegalScreen(viewModel.state.collectAsState().value, viewModel, bundleOf("AGE_IN_MONTH" to 120, "SELECTED_GROUP_ID" to "group-family"))
            }
        }
        fun View.webView(): WebView? = this as? WebView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }
        awaitMain { activity.window.decorView.webView()?.let { shadowOf(it).lastLoadedUrl }.orEmpty().endsWith("/syncup/terms/en/phone-location-coppa.html") }
        val webView = activity.window.decorView.webView()!!

        // The reader follows a link inside the terms, then ticks the consent.
        webView.loadUrl("/syncup/terms/en/privacy.html")
        viewModel.onEvent(InviteNewMemberLegalEvents.OnConsentCheckBoxChecked(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.state.value.consentCheckboxChecked)
        assertEquals("/syncup/terms/en/privacy.html", shadowOf(webView).lastLoadedUrl)
    }
}
