package com.meldalio.tworld.hsi.reusables.devices

import android.app.Application
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.hsi.HSIScreens
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class WifiEquipmentSectionTest {

    @get:Rule
    val rule = ScreenActivityRule()

    @Test
    fun anAccessPointOpensItsDetailsByItsMeshServiceId() {
        val screens = HSIScreens(rule)
        val impl = mockk<HSIDevicesCardImpl>(relaxed = true) {
            every { routerDataHolder } returns screens.holder
            every { routerIllustrationsUtility } returns RouterIllustrationsUtility()
            every { languageService } returns screens.language
            every { meshUtil.isEligibleForMesh(any()) } returns true
        }
        val data = RouterMasterData(mesh = listOf(MeshUIData("Living room", "mesh-2", "SN0000000002")))
        var opened: Pair<String, String>? = null
        screens.open { WifiEquipmentSection1(impl, data, {}, { _, _, _ -> }, { opened = it })() }
        screens.click("Living room")
        assertEquals("mesh-2" to "Living room", opened)
    }
}
