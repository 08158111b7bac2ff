package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import android.app.Application
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.feature.routersdk.router.hsi.factory.HSIAdapterFactory
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionMedium
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcore.network.interceptors.TWPlutoInterceptors
import com.meldalio.tworld.twcoreinterface.data.Resource
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIAdapterTest {

    private lateinit var server: BackEndServer
    private lateinit var adapter: HSIAdapter

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        System.setProperty("tworld.backend.url", server.baseUrl())
        adapter = HSIAdapterFactory(StandardDispatchersImpl(), mockk(relaxed = true), TWPlutoInterceptors())
            .createAdapter(UserRouter(imei = "350000000000001", manufacturer = "sercomm"))
    }

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun `admin login opens the gateway's devices, router info and settings`() = runBlocking {
        assertTrue(adapter.adminLogin(LocalLoginRequest("admin", "wrong-password")) is Resource.Error)
        assertTrue(adapter.getDevices(false) is Resource.Error)

        assertTrue(adapter.adminLogin(LocalLoginRequest("admin", "gateway-label-pw")).hasData())
        val devices = adapter.getDevices(false).data as List<Device>
        assertEquals(listOf("Laptop", "Thermostat", "Console"), devices.map { it.name })
        assertEquals(ConnectionMedium.ETHERNET, devices.last().connectionInfo?.connectionMedium)

        val router = adapter.getRouterInfo(false).data as Router
        assertEquals(RouterStatus.OK, router.routerStatus)
        assertEquals("SN0000000001", router.routerHardwareInfo.serialNumber)
        assertEquals(false, router.routerMetaData.isOnboarded)

        assertTrue(adapter.setRouterOnboarded(true).hasData())
        assertEquals(true, adapter.getRouterOnboardingStatus().data)

        val home = (adapter.getNetworks(false).data as List<Network>).single()
        assertTrue(adapter.updateNetworks(listOf(home.copy(password = "short")), null, TimelineOperation.MODIFY, null) is Resource.Error)
        assertTrue(adapter.updateNetworks(listOf(home.copy(ssid = "Garden", password = "garden-pw-1")), null, TimelineOperation.MODIFY, null) is Resource.Success)
        assertEquals("Garden", (adapter.getNetworks(false).data as List<Network>).single().ssid)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun `a ban schedule blocks the device and a reboot's lost session is logged in again`() = runBlocking {
        adapter.authenticate("admin", "gateway-label-pw")
        val laptop = (adapter.getDevices(false).data as List<Device>).first { it.name == "Laptop" }
        val mac = laptop.address?.mac.orEmpty()

        assertTrue(adapter.toggleDeviceBan(laptop, Schedule(macId = mac, isEnabled = true), true).hasData())
        assertTrue(adapter.rebootRouter("") is Resource.Success)
        val schedule = (adapter.getDevices(false).data as List<Device>).first { it.address?.mac == mac }.schedule
        assertEquals(true, schedule?.ban)
        assertTrue(adapter.getRouterInfo(false).hasData())
        assertFalse(adapter.getDeviceByMacId("00:00:00:00:00:00").hasData())
    }
}
