package com.valsaro.tuesdays.services

import android.app.Application
import com.valsaro.tuesdays.contracts.AppData
import com.valsaro.tuesdays.services.caches.DataCache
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
class AppServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFirstRunStoresTheDefaultsAndTheNextRunReadsThemBack() {
        val service = AppService_.getInstance_(context)
        var initialized = false
        service.init { initialized = true }
        assertTrue(initialized)
        assertEquals("en-US", service.appData.culture)

        service.appData.setIsSound(false)
        service.update()

        val nextRun = DataCache().apply { init(context.getDatabasePath("cacheFile")) }
        assertFalse(nextRun.get("AppData", AppData::class.java).isSound)
    }
}
