package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data

import android.app.Application
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import io.mockk.every
import io.mockk.mockk
import io.mockk.mockkStatic
import io.mockk.unmockkStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GPAAddressTest {

    @After
    fun tearDown() = unmockkStatic(Places::class)

    @Test
    fun aPlaceFetchThatFailsWithoutAnApiErrorReachesTheCallerInsteadOfHanging() {
        val client = mockk<PlacesClient> { every { fetchPlace(any()) } returns Tasks.forException(IllegalStateException("offline")) }
        mockkStatic(Places::class)
        every { Places.createClient(any()) } returns client

        val fetch = CoroutineScope(Dispatchers.Unconfined).async {
            GPAAddress(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)).fetchCoordinatesByPlaceId("p1")
        }
        // the task's listeners run on the main thread
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fetch.isCompleted)
        assertEquals("offline", fetch.getCompletionExceptionOrNull()?.message)
    }
}
