package com.pelvimex.authenticator

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.twcore.data.preference.CorePreference
import com.pelvimex.authenticator.model.AuthDataModels
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.authenticator.utils.ActivityLifecycleHandler
import com.pelvimex.authenticator.utils.TokenValidator
import com.pelvimex.userprofileinterface.model.ProfileConsent
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import com.valsaro.asdk.AsdkAgent
import com.valsaro.commonssdk.models.AccessToken
import com.valsaro.ras.model.LogoutResponse
import io.reactivex.Observable
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertFalse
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

    private fun authModel(agent: Optional<AsdkAgent> = Optional.empty()): AuthModel {
        val app = RuntimeEnvironment.getApplication()
        val preference = CorePreference(app.getSharedPreferences("core", Context.MODE_PRIVATE))
        val environment = Environment(app, preference)
        return AuthModel(
            environment, preference, ActivityLifecycleHandler(app),
            AuthDataModels(environment, app, preference),
            { throw IllegalStateException("no repository in this test") }, agent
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
    fun logoutSignsTheAgentOutAndClearsTheSignInState() {
        // the logout's observers take the agent's LogoutResponse
        val signedOut = LogoutResponse(true, emptyList())
        val model = authModel(Optional.of(mockk<AsdkAgent> {
            every { signOut(any()) } returns Observable.just(signedOut); every { isAuthenticated } returns false
        }))
        model.profileConsent = ProfileConsent(ProfileConsent.AssociatedLine("C1", "2065550100"), emptyList())
        assertEquals(signedOut, model.logout().blockingFirst())
        assertNull(model.profileConsent)
        assertNull(model.getCachedUserProfile())
        assertEquals(AuthorizationLevels.LOA0.code, model.authorizationLevel)
    }

    private fun signedIn(acr: String, ttl: String): AuthModel {
        val idToken = SignedJWT(JWSHeader(JWSAlgorithm.HS256), JWTClaimsSet.Builder().claim("acr", acr).build())
            .apply { sign(MACSigner(ByteArray(32))) }.serialize()
        val token = AccessToken(sso_session_ttl = ttl, id_tokens = arrayListOf(hashMapOf("id_token.direct" to idToken)))
        return authModel(Optional.of(mockk<AsdkAgent> { every { isAuthenticated } returns true; every { accessToken } returns token }))
    }

    @Test
    fun aSignedInUsersLevelFollowsTheIdTokensAcrAndTheSessionEndsAtItsTtl() {
        val strong = signedIn("urn:loa3", "Fri, 01 Jan 2100 00:00:00 GMT")
        assertEquals(AuthorizationLevels.LOA3.code, strong.authorizationLevel)
        assertFalse(strong.hasAccessTokenExpired())

        val password = signedIn("urn:loa2", "Mon, 01 Jan 2024 00:00:00 GMT")
        assertEquals(AuthorizationLevels.LOA2.code, password.authorizationLevel)
        assertTrue(password.hasAccessTokenExpired())
    }

    @Test
    fun aSignedInIdTokenWithoutAnExpiryIsSentAsItIs() {
        val model = signedIn("urn:loa2", "Fri, 01 Jan 2100 00:00:00 GMT")
        assertEquals(model.idToken, TokenValidator.processAccessToken(model, false))
    }

    @Test
    fun theNumberIsReadFromATokenWhosePayloadIsUrlSafeBase64() {
        val network = mapOf(
            "msisdn" to "2065550100",
            "appSpecificInfo" to mapOf("serviceEntitlementStatus" to listOf(mapOf("entitlementStatus" to 6100)))
        )
        // a run of five '?' always holds a group that encodes to "Pz8_" in base64url
        val token = SignedJWT(JWSHeader(JWSAlgorithm.HS256), JWTClaimsSet.Builder().claim("network", network).claim("note", "?????").build())
            .apply { sign(MACSigner(ByteArray(32))) }.serialize()
        assertTrue(token.split('.')[1].contains('_'))
        assertEquals("2065550100", TokenValidator.getMsisdnFromToken(token))
    }
}
