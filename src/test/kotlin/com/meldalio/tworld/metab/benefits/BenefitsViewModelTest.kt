package com.meldalio.tworld.metab.benefits

import android.app.Application
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.SelfCareDeeplink
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenefitsViewModelTest {

    private val cmsRepository = mockk<ICmsRepository> {
        every { getConfig()?.modules?.selfcare } returns null
        every { getConfig()?.modules?.me?.enableServicesAndBenefits } returns true
    }
    private val language = mockk<ILanguagePreferences> { every { getActualLanguageCode() } returns "es" }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val analyticManager = mockk<TWAnalyticManager>(relaxed = true)

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun withoutACmsLinkTheCardOpensTheDefaultBenefitsPageInTheUsersLanguage() {
        val viewModel = BenefitsViewModel(
            mockk(relaxed = true), navigationManager, cmsRepository,
            SelfCareCMSUtils(cmsRepository, language, SelfCareDeeplink()), analyticManager
        )
        val state = viewModel.state.value
        assertFalse(state.loading)
        assertEquals(true, state.enableServicesAndBenefits)
        assertEquals(SelfCareDeeplink().servicesAndBenefitsSpn, state.benefitDeepLink)

        viewModel.updateScreenName("Me")
        viewModel.onEvent(BenefitsEvent.OnDeeplinkClicked(state.benefitDeepLink!!))

        verify { navigationManager.handleUrl(SelfCareDeeplink().servicesAndBenefitsSpn) }
        verify { analyticManager.logMqttEvent(match { it.attribute?.screenName == "Me" && it.attribute?.subSection == "Me" }) }
    }
}
