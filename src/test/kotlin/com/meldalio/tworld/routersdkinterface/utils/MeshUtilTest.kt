package com.meldalio.tworld.routersdkinterface.utils

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshOnboardedPrefData
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MeshUtilTest {

    private val stored = mutableMapOf<String, String>()
    private val preference = mockk<ICorePreference>(relaxed = true) {
        val key = slot<String>()
        val value = slot<String>()
        every { putValue(capture(key), capture(value)) } answers { stored[key.captured] = value.captured }
        every { getStringValue(any()) } answers { stored[firstArg()] }
    }
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true) {
        every { getConfig().modules.hsi } returns null
    }
    private val meshUtil = MeshUtil(cmsRepository, preference, mockk(relaxed = true))

    @Test
    fun onboardedDataIsKeptPerRouterAndRemovedAlone() {
        val home = MeshOnboardedPrefData(isScanQRCodeOnboarded = true, timeStamp = 1_000L)
        val office = MeshOnboardedPrefData(false, 2_000L, 1, "MESH-2")
        meshUtil.storeMeshOnboardedData("SN-HOME", home)
        meshUtil.storeMeshOnboardedData("SN-OFFICE", office)

        meshUtil.removeMeshOnboardedData("SN-HOME")

        assertNull(meshUtil.getMeshOnboardedData("SN-HOME"))
        assertEquals(office, meshUtil.getMeshOnboardedData("SN-OFFICE"))
    }

    @Test
    fun withoutAConfigMeshIsOffAndTheDefaultsApply() {
        assertEquals(false, meshUtil.isEligibleForMesh(null))
        assertEquals(30, meshUtil.getMeshDetailRefreshTimeout())
        assertEquals(120, meshUtil.getRemovePollingDuration())
        assertEquals(2, meshUtil.getUpperLimit())
    }
}
