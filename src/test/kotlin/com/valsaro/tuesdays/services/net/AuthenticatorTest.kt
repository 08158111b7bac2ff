package com.valsaro.tuesdays.services.net

import android.app.Application
import com.valsaro.tuesdays.activities.Consumer
import com.valsaro.tuesdays.prizelogic.model.AccessTokenResponse
import com.valsaro.tuesdays.services.accounts.AccountService
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticatorTest {

    @Test
    fun anActionThatKeepsFailingAuthenticationStopsAfterOneRefresh() {
        var runs = 0
        val errors = mutableListOf<Int>()
        val authenticator = Authenticator()
        fun set(name: String, value: Any) = Authenticator::class.java.getDeclaredField(name)
            .apply { isAccessible = true }.set(authenticator, value)
        set("accountService", object : AccountService() {
            override fun refreshAccessToken(callback: ServiceCallback<AccessTokenResponse>) = callback.success(null, null)
        })
        set("action", Consumer<Authenticator> { runs++; it.failure(ServiceError(401)) })
        set("onAuthenticationError", Consumer<ServiceError> { errors += it.code })

        authenticator.failure(ServiceError(401))

        assertEquals(1, runs)
        assertEquals(listOf(401), errors)
    }
}
