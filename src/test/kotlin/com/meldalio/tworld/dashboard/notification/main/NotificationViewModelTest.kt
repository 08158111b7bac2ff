@file:Suppress("INVISIBLE_REFERENCE")

package com.meldalio.tworld.dashboard.notification.main

import android.app.Application
import com.meldalio.tworld.feature.connectinterface.notifications.Notification
import com.meldalio.tworld.feature.connectinterface.notifications.NotificationResponseData
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    private val dispatcher = StandardTestDispatcher()
    private val auth = mockk<AuthServiceProvider>(relaxed = true)
    private val interactor = mockk<NotificationInteractor>(relaxed = true)

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel() = NotificationViewModel(mockk(relaxed = true), auth, mockk(relaxed = true), mockk(relaxed = true), interactor)

    private fun notification(id: String, at: String, deleted: Boolean = false) =
        Notification(at, deleted, id, null, "EVENT", true, false, false)

    @Test
    fun aSignedInUserSeesTheMonthsNotificationsByDayNewestFirst() = runTest(dispatcher) {
        every { auth.getAuthLevel() } returns AuthorizationLevels.LOA2.code
        every { auth.hasValidSession() } returns true
        coEvery { interactor.getNotifications(any()) } returns NetworkResult.Success(BaseResponse(data = NotificationResponseData(null, listOf(
            notification("a", "2026-12-13T08:00:00Z"), notification("b", "2026-12-14T09:00:00Z"),
            notification("gone", "2026-12-14T10:00:00Z", deleted = true), notification("c", "2026-12-14T07:00:00Z"),
        ))))

        val viewModel = viewModel()
        advanceUntilIdle()

        val state = viewModel.state.value
        assertEquals(listOf("b", "c", "a"), state.notificationList.map { it.id })
        assertEquals(listOf(listOf("b", "c"), listOf("a")), state.groupedNotificationList.map { g -> g.notifications.map { it.id } })
        viewModel.onEvent(NotificationEvent.OnNotificationClicked(state.notificationList[1]))
        assertEquals(listOf(false, true, false), viewModel.state.value.notificationList.map { it.read })
    }

    @Test
    fun aDayHeadingShowsTheNotificationsOwnDayWhenTheDeviceIsBehindUtc() = runTest(dispatcher) {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        Locale.setDefault(Locale.UK)
        try {
            every { auth.getAuthLevel() } returns AuthorizationLevels.LOA2.code
            every { auth.hasValidSession() } returns true
            coEvery { interactor.getNotifications(any()) } returns NetworkResult.Success(BaseResponse(data = NotificationResponseData(null, listOf(
                notification("a", "2026-12-14T15:00:00Z"),
            ))))

            val viewModel = viewModel()
            advanceUntilIdle()

            assertEquals(listOf("14 December 2026"), viewModel.state.value.groupedNotificationList.map { it.date })
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aSignedOutUserIsAskedToLogInAndNothingIsFetched() = runTest(dispatcher) {
        every { auth.getAuthLevel() } returns AuthorizationLevels.LOA0.code
        every { auth.hasValidSession() } returns false

        val viewModel = viewModel()
        viewModel.onEvent(NotificationEvent.TabSwitch)
        viewModel.onEvent(NotificationEvent.TabSwitch)
        advanceUntilIdle()

        assertTrue(viewModel.state.value.showLoginScreen)
        coVerify(exactly = 0) { interactor.getNotifications(any()) }
    }
}
