package com.valsaro.tuesdays.services.accounts

import android.app.Application
import com.valsaro.tuesdays.services.caches.DataCache
import com.valsaro.tuesdays.services.net.ServiceError
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit.client.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountServiceTest {

    @Test
    fun aLoggedOutUserFailsTheAuthenticationCheckInsteadOfCrashing() {
        val cache = DataCache().apply { init(RuntimeEnvironment.getApplication().getDatabasePath("cacheFile")) }
        val users = UserProvider().apply { dataCache = cache; setActiveUser(null) }
        val service = AccountService().apply { userProvider = users }
        var code: Int? = null

        service.checkAuthentication(object : ServiceCallback<Boolean> {
            override fun success(body: Boolean?, response: Response?) {}
            override fun failure(serviceError: ServiceError) { code = serviceError.code }
        })

        assertEquals(-2, code)
        assertFalse(service.isAuthenticated())
    }
}
