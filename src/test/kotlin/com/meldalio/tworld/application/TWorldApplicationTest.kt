package com.meldalio.tworld.application

import com.garnolia.backgroundengine.receivers.LocationAlarmReceiver
import com.garnolia.backgroundengine.receivers.LocationAlarmReceiver_GeneratedInjector
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TWorldApplication::class)
class TWorldApplicationTest {

    @Test
    fun startBuildsTheComponentAndInjectsTheApplication() {
        val app = RuntimeEnvironment.getApplication() as TWorldApplication

        assertSame(app, TWorldApplication.staticState)
        assertTrue(app.injected)
        assertSame(app.generatedComponent(), app.generatedComponent())
        assertTrue(app.sessionId.isNotEmpty())
    }

    @Test
    fun singletonBindingsAreSharedAcrossInjections() {
        val component = (RuntimeEnvironment.getApplication() as TWorldApplication).generatedComponent()
            as LocationAlarmReceiver_GeneratedInjector
        val first = LocationAlarmReceiver()
        val second = LocationAlarmReceiver()

        component.inject(first)
        component.inject(second)

        assertNotNull(first.alarmManager)
        assertSame(first.sharedPreferencesManager, second.sharedPreferencesManager)
        assertSame(first.backgroundAppEngineProvider, second.backgroundAppEngineProvider)
    }
}
