package com.meldalio.tworld.connect.debug_util

import android.app.Application
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.connect.di.SyncUpPreferenceModule
import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FFDebugUtilViewModelTest {

    @Test
    fun aChosenFlagOverridesTheCmsAndIsReadBackByItsOwnOption() {
        val module = SyncUpPreferenceModule()
        val preference = module.provideISyncUpPreference(module.provideSyncUpSharedPreferences(RuntimeEnvironment.getApplication()))
        val cms = mockk<ICmsRepository>()
        every { cms.getCmsConfig()?.modules?.connect?.groups?.isEnabled } returns true
        // the NBL switch's CMS default is the CMS's own connect.nbl flag (not the forced-update state)
        every { cms.getCmsConfig()?.modules?.connect?.nbl?.isEnabled } returns true
        val repository = FFDebugUtilRepository(preference, cms)
        val viewModel = FFDebugUtilViewModel(mockk(relaxed = true), repository, preference)
        assertEquals(DUFeatureFlag.USE_CMS, viewModel.state.value.isGroupsEnabled)
        assertTrue(repository.getParentFeatureStatus())
        assertTrue(repository.getNBLFeatureStatus())

        viewModel.handleEvent(FFDebugUtilEvent.OnClickGroupsOption(DUFeatureFlag.NO))
        viewModel.handleEvent(FFDebugUtilEvent.OnClickNBLOption(DUFeatureFlag.NO))
        assertFalse(repository.getParentFeatureStatus())
        assertFalse(repository.getNBLFeatureStatus())

        val reopened = FFDebugUtilViewModel(mockk(relaxed = true), repository, preference).state.value
        assertEquals(DUFeatureFlag.NO, reopened.isGroupsEnabled)
        assertEquals(DUFeatureFlag.NO, reopened.isNBLEnabled)
        assertEquals(DUFeatureFlag.USE_CMS, reopened.isTrackerEnabled)
    }
}
