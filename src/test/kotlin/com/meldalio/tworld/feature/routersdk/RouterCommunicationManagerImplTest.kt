package com.meldalio.tworld.feature.routersdk

import android.app.Application
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.feature.routersdk.mesh.factory.MeshAdapterFactory
import com.meldalio.tworld.feature.routersdk.repository.UserRouterRepository
import com.meldalio.tworld.feature.routersdk.router.hsi.factory.HSIAdapterFactory
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.RecogniseRouterInLocalNetwork
import com.meldalio.tworld.feature.routersdk.router.nokia.factory.NokiaAdapterFactory
import com.meldalio.tworld.feature.routersdk.router.rgm.factory.RGMAdapterFactory
import com.meldalio.tworld.feature.routersdk.utils.RouterSDKStorageUtils
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcore.network.interceptors.TWPlutoInterceptors
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterCommunicationManagerImplTest {

    private lateinit var server: BackEndServer
    private lateinit var storage: RouterSDKStorageUtils
    private lateinit var manager: RouterCommunicationManagerImpl

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        System.setProperty("tworld.backend.url", server.baseUrl())
        val values = mutableMapOf<String, String>()
        val key = slot<String>()
        val value = slot<String>()
        val preference = mockk<ICorePreference>(relaxed = true) {
            every { getStringValue(capture(key)) } answers { values[key.captured] }
            every { putValue(capture(key), capture(value)) } answers { values[key.captured] = value.captured }
        }
        val dispatchers = StandardDispatchersImpl()
        storage = RouterSDKStorageUtils(preference, mockk(relaxed = true), mockk(relaxed = true))
        val hsi = HSIAdapterFactory(dispatchers, storage, TWPlutoInterceptors())
        val nokia = NokiaAdapterFactory(dispatchers, storage, TWPlutoInterceptors())
        manager = RouterCommunicationManagerImpl(
            dispatchers, mockk(relaxed = true), storage, hsi,
            RGMAdapterFactory(mockk(), dispatchers, mockk(), preference), nokia,
            MeshAdapterFactory(mockk(), dispatchers, mockk(), mockk()),
            UserRouterRepository(
                mockk(), mockk(relaxed = true), storage, mockk(relaxed = true), dispatchers, mockk(),
                RecogniseRouterInLocalNetwork(dispatchers, hsi, nokia)
            ),
            mockk<MeshUtil> { every { isEligibleForMesh(any()) } returns false },
            mockk(relaxed = true), mockk(relaxed = true)
        )
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(manager)
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    @Test
    fun `the gateway on the network is recognised, logged into and remembered with its Wi-Fi`() = runBlocking {
        val router = manager.autoRecogniseConnectedRouter(false, null).data as UserRouter
        val id = router.routerUniqueId
        assertEquals("SN0000000001", id)

        assertTrue(manager.connectRouter(id, "admin", "not-the-password", null, true) is Resource.Error)
        assertNull(storage.getRouterAuthState(id))
        assertTrue(manager.connectRouter(id, "admin", "gateway-label-pw", null, true) is Resource.Success)
        assertEquals("gateway-label-pw", storage.getRouterAuthState(id)?.password)
        assertEquals(listOf(id), manager.getRouters().map { it.routerUniqueId })
        assertEquals("Home-WiFi" to "home-wifi-pw", manager.getWifiCredentials(id))
        assertTrue(manager.refreshRouterData(id) is Resource.Success)

        manager.syncRouter(id, true, true)
        assertEquals("Home Gateway", manager.observeRouter(id).value.routerInfo?.name)

        assertTrue(manager.isRouterOnboarded(id))
        assertTrue(manager.getRouters().isEmpty())
        assertNotNull(manager.observeState().value)
    }

    @Test
    fun `removing a router keeps the cached routers of the HSI line`() {
        val hsiRouter = UserRouter("imei-1", "Nokia").copy(serialNumber = "SN-HSI", isFromHSILine = true)
        val otherRouter = UserRouter("imei-2", "Nokia").copy(serialNumber = "SN-OTHER")
        storage.cacheUserRouters(listOf(hsiRouter, otherRouter))

        assertTrue(storage.removeRouterFromStorage("SN-OTHER"))
        assertEquals(listOf("SN-HSI"), storage.getAllStoredRouters(true)?.map { it.routerUniqueId })
    }
}
