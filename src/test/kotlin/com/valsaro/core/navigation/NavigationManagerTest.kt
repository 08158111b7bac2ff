package com.valsaro.core.navigation

import android.app.Application
import android.content.Intent
import com.meldalio.tworld.cmsinterface.data.CmsConfig
import com.meldalio.tworld.cmsinterface.data.Global
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.model.common.modifier.Location
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun navigationManager(deepLink: String = "", configDeepLink: String? = null): NavigationManager {
        val environment = mockk<IEnvironment>(relaxed = true)
        val preference = mockk<ICorePreference>(relaxed = true)
        every { preference.getDeepLink() } returns deepLink
        val global = mockk<Global>(relaxed = true)
        every { global.adobeWhiteListedDomains } returns listOf(".carrier.example")
        val config = mockk<CmsConfig>(relaxed = true)
        every { config.global } returns global
        val cms = mockk<ICmsRepository>(relaxed = true)
        every { cms.getConfig() } returns config
        return NavigationManager(
            AppLinks,
            CoroutineScope(Dispatchers.Unconfined),
            app,
            DeeplinkUtils(environment),
            mockk<IDiscoverConfigDeepLink> { every { buildDeepLink(any()) } returns configDeepLink },
            preference,
            mockk(relaxed = true),
            cms,
            environment,
            mockk(relaxed = true),
            environment
        )
    }

    @Test
    fun allowlistedWebUrlCarriesTheDeepLinkParameters() {
        val url = navigationManager(deepLink = "src=app").buildWebUrl("https://shop.carrier.example/offers?id=1", "top")

        assertEquals("https://shop.carrier.example/offers?id=1&src=app#top", url)
    }

    @Test
    fun otherWebUrlIsLeftAsItIs() {
        val url = navigationManager(deepLink = "src=app").buildWebUrl("https://other.example/page", "")

        assertEquals("https://other.example/page", url)
    }

    @Test
    fun telephoneLinkOpensTheDialer() {
        navigationManager().handleDeepLink(android.net.Uri.parse("tel://5551234"))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:5551234", started.data.toString())
    }

    @Test
    fun linkTypesAreNamedByScheme() {
        val manager = navigationManager()

        assertEquals("BROWSER", manager.resolveLinkType("https://other.example"))
        assertEquals("TELEPHONE", manager.resolveLinkType("tel:5551234"))
    }

    @Test
    fun appSchemeLinkOpensItsFeatureRoute() {
        val manager = navigationManager()
        val route = CoroutineScope(Dispatchers.Unconfined).async { manager.routeFlow.first { it.isNotEmpty() } }

        manager.handleDeepLink(android.net.Uri.parse("exampleapp://mystuff"))

        val opened = runBlocking { withTimeout(5_000) { route.await() } }
        assertTrue(opened, opened.startsWith("mystuff?parameters="))
    }

    @Test
    fun routeSentBeforeTheScreenCollectsIsStillOpened() {
        val manager = navigationManager()

        manager.navigate("plans")

        val opened = runBlocking { withTimeout(5_000) { manager.routeFlow.first() } }
        assertEquals("plans", opened)
    }

    @Test
    fun configDeepLinkIsOpenedWithoutAlsoOpeningTheFeatureRoute() {
        val manager = navigationManager(configDeepLink = "exampleapp://inAppBrowser?url=https%3A%2F%2Fterms.example")

        manager.navigateToLocation(Location("terms"))
        manager.navigate("home")

        val opened = runBlocking { withTimeout(5_000) { manager.routeFlow.first() } }
        assertEquals("home", opened)
    }
}
