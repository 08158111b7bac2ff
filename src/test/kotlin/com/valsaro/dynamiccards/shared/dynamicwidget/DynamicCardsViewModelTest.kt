package com.valsaro.dynamiccards.shared.dynamicwidget

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.dynamiccards.domain.model.ContentCard
import com.valsaro.dynamiccards.domain.model.ContentCardLink
import com.valsaro.dynamiccards.domain.model.ContentSection
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.domain.usecase.GetDynamicCardsContentUseCase
import com.valsaro.dynamiccards.shared.tags.DynamicCardSize
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcore.network.concurrency.ConcurrentRequestHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAdobeAnalyticsHelper
import com.valsaro.dynamiccards.data.remote.DynamicCardsApiClient
import com.valsaro.dynamiccards.data.repository.DynamicCardsRepositoryImpl
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.greenrobot.eventbus.EventBus
import org.junit.After
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicCardsViewModelTest {

    private fun card(id: String, tags: List<String>, links: List<ContentCardLink>? = null) =
        ContentCard(id, null, null, "Title", null, null, null, null, null, emptyList(), links, tags)

    private val links = listOf(ContentCardLink("l1", "Terms", "Read these"), ContentCardLink("l2", "Offer", "Details"))
    private val useCase = mockk<GetDynamicCardsContentUseCase> {
        every { this@mockk.invoke(any(), any(), any(), any()) } returns flowOf(
            DataResult.Success(
                listOf(
                    ContentSection("mid", listOf(card("c1", listOf("cards/small-promo-card"), links)), listOf(SectionPlacement.MIDDLE)),
                    ContentSection("rest", listOf(card("c2", emptyList())), emptyList())
                )
            )
        )
    }
    private lateinit var viewModel: DynamicCardsViewModel

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    @Test
    fun sectionsGoToTheirPlacementsAndAnUnknownLinkOpensTheLastOne() {
        viewModel = DynamicCardsViewModel(
            "tlife-manage-screen", mockk(relaxed = true), useCase, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val state = viewModel.state.value
        assertEquals(listOf("mid"), state.middleCardMap?.dynamicSections?.map { it.section.sectionId })
        assertEquals(listOf("rest"), state.bottomCardMap?.dynamicSections?.map { it.section.sectionId })
        assertEquals(0, state.topCardMap?.dynamicSections?.size)
        // DynamicCards draws the sections only once the fetch has made them visible
        assertTrue(state.isVisible)
        assertEquals(DynamicCardSize.SMALL, state.middleCardMap?.dynamicSections?.first()?.listDynamicCardSpec?.first()?.cardSpec?.cardSize)

        viewModel.onEvent(DynamicCardsEvent.OpenBottomSheetModal(SectionPlacement.MIDDLE, "mid", "c1", "gone"))

        assertEquals("l2", viewModel.state.value.contentCardLink?.linkId)
    }

    @Test
    fun aClearedScreenDoesNotOpenItsParkedLinkOnALaterSignIn() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        var authLevel: String? = null
        val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } answers { authLevel } }
        val store = ViewModelStore()
        viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = DynamicCardsViewModel(
                "tlife-manage-screen", mockk(relaxed = true), useCase, mockk(relaxed = true), mockk(relaxed = true),
                navigation, auth, mockk(relaxed = true)
            ) as T
        })[DynamicCardsViewModel::class.java]
        // tapped while signed out: the link waits for a sign-in
        viewModel.onEvent(DynamicCardsEvent.ContentNavigateLink("exampleapp://home/offers?auth=true"))
        store.clear()

        authLevel = "LOA2"
        EventBus.getDefault().post(LoginEvent.OnLoginSuccess)

        verify(exactly = 0) { navigation.handleDeepLink(any()) }
    }

    @Test
    fun theScreensSectionsComeFromTheBackEnd() {
        val server = BackEndServer().start(0)
        System.setProperty("tworld.backend.url", server.baseUrl())
        try {
            val client = DynamicCardsApiClient(
                Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()),
                OkHttpClient(), mockk(relaxed = true), null
            )
            val adobe = mockk<IAdobeAnalyticsHelper>(relaxed = true)
            coEvery { adobe.fetchAdobeExperienceCloudId() } returns "visitor-1"
            viewModel = DynamicCardsViewModel(
                "tlife-manage-screen", mockk(relaxed = true),
                GetDynamicCardsContentUseCase(DynamicCardsRepositoryImpl(client), ConcurrentRequestHelper()),
                mockk(relaxed = true), adobe, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
            )
            val deadline = System.currentTimeMillis() + 5000
            while (viewModel.state.value.bottomCardMap == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

            assertEquals(listOf("account-tips"), viewModel.state.value.bottomCardMap?.dynamicSections?.map { it.section.sectionId })
            assertEquals(0, viewModel.state.value.middleCardMap?.dynamicSections?.size)
        } finally {
            System.clearProperty("tworld.backend.url")
            server.close()
        }
    }
}
