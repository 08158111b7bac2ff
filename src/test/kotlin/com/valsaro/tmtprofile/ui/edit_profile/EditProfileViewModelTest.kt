package com.valsaro.tmtprofile.ui.edit_profile

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import form.FieldError
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import repository.ApiRepository
import repository.CacheManager
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()
    private val buildInfo = AppBuildInfo()
    private val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
    private val coreUtility = CoreUtility(context)
    private val appConfigPreferences = AppConfigPreferences(context, coreUtility)
    private val globalInfo = runBlocking { prefUtil.storeIsLoggedInStatus(true) }.let {
        TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
    }

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
        // the form's Compose state posts to the main looper, which Robolectric clears after the test
        ShadowLooper.idleMainLooper()
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun loaded(participantKey: String): EditProfileViewModel {
        globalInfo.setLoggedIn(true)
        runBlocking { prefUtil.storeParticipantKey(participantKey) }
        val cacheManager = CacheManager()
        val viewModel = EditProfileViewModel(
            globalInfo, ApiRepository(prefUtil, buildInfo, cacheManager), ErrorHelper(appConfigPreferences), AnalyticsManager(),
            coreUtility, cacheManager, appConfigPreferences, prefUtil, mockk(relaxed = true), AccessibilityUtils(context, globalInfo)
        )
        viewModel.getEditProfile()
        settle { viewModel.uiState.value.editProfileResponse.status == Resource.Status.SUCCESS }
        return viewModel
    }

    @Test
    fun theProfileFillsTheFormAndAChangedNameIsSaved() {
        val viewModel = loaded("P-1001")
        val form = viewModel.uiState.value.form
        assertEquals(listOf("Ada", "Lane", "March", "2"), listOf(form.displayName, form.bio, form.month, form.day))
        assertEquals(1, viewModel.getAvatarIndex("A2"))
        assertFalse(viewModel.hasChanges())

        viewModel.uiState.value = viewModel.uiState.value.copy(form = form.copy(displayName = "Ada-May"))
        assertTrue(viewModel.hasChanges())
        viewModel.checkInputs()
        settle { viewModel.uiState.value.saveStatus.isSaved }

        assertEquals("Ada-May", loaded("P-1001").uiState.value.form.displayName)
    }

    @Test
    fun inputRulesKeepTheProfileUnsaved() {
        val viewModel = loaded("P-1002")
        val form = viewModel.uiState.value.form

        viewModel.uiState.value = viewModel.uiState.value.copy(form = form.copy(displayName = "Benedict Cumberb", month = "April", day = "31"))
        viewModel.checkInputs()
        var errors = viewModel.uiState.value.fieldErrors
        assertEquals(FieldError.DisplayNameTooLong, errors.displayNameError)
        assertEquals(FieldError.InvalidDate, errors.dayError)

        viewModel.uiState.value = viewModel.uiState.value.copy(form = form.copy(bio = "M0ss", day = "12"))
        viewModel.checkInputs()
        errors = viewModel.uiState.value.fieldErrors
        assertEquals(FieldError.InvalidCharacters, errors.bioError)
        assertEquals(FieldError.InvalidDate, errors.monthError)
        assertNull(errors.dayError)
        assertFalse(viewModel.uiState.value.saveStatus.isSaved)
        assertFalse(server.requests().contains("PUT /tuesday/auth/profile"))
    }
}
