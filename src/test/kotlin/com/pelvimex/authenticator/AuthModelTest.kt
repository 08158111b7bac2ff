package com.pelvimex.authenticator

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.twcore.data.preference.CorePreference
import com.pelvimex.authenticator.model.AuthDataModels
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.authenticator.utils.ActivityLifecycleHandler
import com.pelvimex.userprofileinterface.model.ProfileConsent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Optional

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthModelTest {

    private fun authModel(): AuthModel {
        val app = RuntimeEnvironment.getApplication()
        val preference = CorePreference(app.getSharedPreferences("core", Context.MODE_PRIVATE))
        val environment = Environment(app, preference)
        return AuthModel(
            environment, preference, ActivityLifecycleHandler(app),
            AuthDataModels(environment, app, preference),
            { throw IllegalStateException("no repository in this test") }, Optional.empty()
        )
    }

    @Test
    fun withoutAStoredTokenTheSessionIsExpiredAndTheUserUnauthenticated() {
        val model = authModel()
        assertTrue(model.hasAccessTokenExpired())
        assertNull(model.idToken)
        assertEquals(AuthorizationLevels.LOA0.code, model.authorizationLevel)
        assertThrows(IllegalStateException::class.java) { model.authenticate("", false) }
    }

    @Test
    fun logoutClearsTheSignInState() {
        val model = authModel()
        model.profileConsent = ProfileConsent(ProfileConsent.AssociatedLine("C1", "2065550100"), emptyList())
        model.logout().blockingFirst()
        assertNull(model.profileConsent)
        assertNull(model.getCachedUserProfile())
        assertEquals(AuthorizationLevels.LOA0.code, model.authorizationLevel)
    }
}
