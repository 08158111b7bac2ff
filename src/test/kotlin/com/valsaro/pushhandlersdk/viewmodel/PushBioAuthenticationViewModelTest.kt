package com.valsaro.pushhandlersdk.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.dorrotro.android.client.appsdk.AppSDK2
import com.dorrotro.android.client.appsdk.ResultType
import com.valsaro.bassdk.BasAgentImpl
import com.valsaro.bassdk.dorrotro.DorroTro
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pushhandlersdk.R
import io.mockk.every
import io.mockk.mockk
import io.mockk.spyk
import io.mockk.verify
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import push.PushRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushBioAuthenticationViewModelTest {

    @Test
    fun anExpiredPushShowsTheOneFactorFailure() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = PushBioAuthenticationViewModel(activity, PushRepository(activity), hashMapOf(), "PUSH_1FA")

        viewModel.showFailure("expired")

        assertEquals(activity.getString(R.string.bio_push_failed), viewModel.titleMutableData.value)
        assertEquals(activity.getString(R.string.bio_push_failure_message_1fa), viewModel.messageMutableData.value)
        assertEquals(R.drawable.tmo_ic_error_icon, viewModel.statusIconMutableData.value)
        assertEquals("BioPush1FAFailure", viewModel.failureEvent)
    }

    @Test
    fun aFailedFingerprintCheckFetchesNoSessionToApprove() {
        FakeAndroidKeyStore.install()
        AsdkContextProvider.initializeContextIfNeeded(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val push = mockk<PushRepository>(relaxed = true) { every { postPushStatus(any(), any(), any(), any()) } returns Observable.never() }
        val viewModel = PushBioAuthenticationViewModel(activity, push, hashMapOf(), "PUSH_1FA")
        PushBioAuthenticationViewModel::class.java.getDeclaredField("datAgent").apply { isAccessible = true }
            .set(viewModel, mockk<DatSdkAgentImpl> { every { getDatForASDK() } returns Observable.just(DatResponse("dat")) })
        val bas = spyk(BasAgentImpl(activity)).also { BasAgentImpl.instance = it }
        // the user cancels the fingerprint prompt
        bas.authHelper.dorroTro = DorroTro(activity).apply {
            appSdk = object : AppSDK2(activity) {
                override fun initOperation(operation: Operation, rpData: RPData) = ResponseData(ResultType.CANCELED, null)
            }
        }
        every { bas.fetchSessionData(any(), any(), any(), true) } returns Observable.just(AuthCodeResponse())

        viewModel.authorizeAuthCodeBio()
        val end = System.currentTimeMillis() + 5_000
        while (viewModel.titleMutableData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        BasAgentImpl.instance = null

        assertEquals(activity.getString(R.string.bio_push_failed), viewModel.titleMutableData.value)
        verify(exactly = 0) { bas.fetchSessionData(any(), any(), any(), any()) }
    }
}
