package com.valsaro.tmtprofile.ui.editprofile

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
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

// also the test of ProfileBaseViewModel, the base of EditProfileViewModel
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
    private val apiMonitor = AppApiMonitor(globalInfo)

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
        // the form's Compose state posts to the main looper, which Robolectric clears after the test
        ShadowLooper.idleMainLooper()
    }

    private fun loaded(participantKey: String): EditProfileViewModel {
        globalInfo.setLoggedIn(true)
        runBlocking { prefUtil.storeParticipantKey(participantKey) }
        val cacheManager = CacheManager()
        val viewModel = EditProfileViewModel(
            appConfigPreferences, globalInfo, ApiRepository(prefUtil, buildInfo, cacheManager), ErrorHelper(appConfigPreferences),
            AnalyticsHelper(AnalyticsManager()), coreUtility, cacheManager, prefUtil, AccessibilityUtils(context, globalInfo), apiMonitor
        )
        viewModel.getEditProfile()
        settle { viewModel.uiState.value.resource.status == Resource.Status.SUCCESS }
        return viewModel
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theStoredProfileFillsTheFormAndASavedNameIsKept() {
        val viewModel = loaded("P-1001")
        val form = viewModel.uiState.value.form
        assertEquals(FormState("Ada", "Lane", "March", "2", "A2", true), form)

        viewModel.mutableState.value = viewModel.uiState.value.copy(form = form.copy(firstName = "Adele"))
        viewModel.validateAndSave()
        settle { viewModel.uiState.value.isSaved }

        assertTrue(apiMonitor.tmtVolatileAction.value.isRefreshProfile)
        assertEquals("Adele", loaded("P-1001").uiState.value.form.firstName)
    }

    @Test
    fun aBirthdayIsSetOnceWhenItIsARealDate() {
        val viewModel = loaded("P-1002")
        val form = viewModel.uiState.value.form
        assertFalse(form.isBirthdaySet)

        viewModel.mutableState.value = viewModel.uiState.value.copy(form = form.copy(month = "February", day = "29"))
        viewModel.validateAndSave()
        settle { viewModel.uiState.value.isSaved }

        assertEquals(FormState("Ben", "Moss", "February", "29", null, true), viewModel.uiState.value.form)
    }

    @Test
    fun formRulesStopTheSave() {
        val viewModel = loaded("P-1002")
        val form = viewModel.uiState.value.form

        viewModel.mutableState.value = viewModel.uiState.value.copy(form = form.copy(firstName = "Bartholomew Jr III", month = "April", day = "31"))
        viewModel.validateAndSave()
        var errors = viewModel.uiState.value.fieldErrors
        assertEquals(FieldError.NameTooLong, errors.firstName)
        assertNull(errors.month)
        assertEquals(FieldError.InvalidDate, errors.day)
        assertFalse(viewModel.uiState.value.isSaveEnabled)

        viewModel.mutableState.value = viewModel.uiState.value.copy(form = form.copy(lastName = "M0ss", month = "Smarch", day = "12"))
        viewModel.validateAndSave()
        errors = viewModel.uiState.value.fieldErrors
        assertEquals(FieldError.InvalidCharacters, errors.lastName)
        assertEquals(FieldError.InvalidDate, errors.month)
        assertNull(errors.day)
        assertFalse(server.requests().contains("PUT /tuesday/auth/profile"))
    }
}
