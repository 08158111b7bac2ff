package com.garnolia.discover.network

import android.content.Context
import com.meldalio.tworld.twcore.data.preference.LoginPreference
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiscoverRepositoryTest {

    @Test
    fun aRecentRegionFetchIsReadBesideTheMagentaStatusCache() {
        val preferences = LoginPreference(RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE))
        // the magenta status cache (MagentaStatusUtil) and the region fetch date are stored side by side
        preferences.setUsername("{\"U-1001\":{\"enabled\":true}}")
        preferences.setSessionKey(DateTimeUtils.getCurrentDate("dd/MM/yyyy HH:mm:ss"))
        preferences.setPassword("Sell")

        // a fetch within the year keeps the stored choice (it read the cache as the date and threw)
        DiscoverRepository(mockk(), preferences).saveStateSuppressionData(null)
        assertEquals("Sell", preferences.getPin())
    }
}
