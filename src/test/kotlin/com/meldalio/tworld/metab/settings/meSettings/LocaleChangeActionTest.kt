package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleChangeActionTest {

    @Test
    fun languageSwitchOnAsksForSpanishAndOffForEnglish() {
        val activity = mockk<Activity>()
        val events = mutableListOf<MeTabSettingEvent>()
        val action = LocaleChangeAction(events::add, activity)
        action(true)
        action(false)
        assertEquals(
            listOf(MeTabSettingEvent.OnLocaleChanged(false, activity), MeTabSettingEvent.OnLocaleChanged(true, activity)),
            events
        )
    }
}
