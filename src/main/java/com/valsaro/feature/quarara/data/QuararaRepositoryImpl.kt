package com.valsaro.feature.quarara.data

import android.app.Activity
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.cobrowseinterface.QuararaRepository
import com.valsaro.feature.cobrowseinterface.SessionState
import com.valsaro.feature.cobrowseinterface.SessionStatus
import com.valsaro.feature.quarara.ui.QuararaBanner
import io.quarara.QuararaIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the co-browse session of this app: its code, status, host activity and banner. The SDK
 * reports session changes to the QuararaDelegate, which writes them back here.
 */
@Singleton
class QuararaRepositoryImpl @Inject constructor(
    val navigationManager: NavigationManager,
    val analyticsHelper: IAnalyticsHelper,
    val languageService: LanguageService,
    val snackBarDelegate: SnackBarDelegate,
    private val redactions: QuararaRedactionRepositoryImpl
) : QuararaRepository {

    val sessionState = MutableStateFlow(SessionState(SessionStatus.NotStarted, SessionStatus.NotStarted))
    val stateFlow: StateFlow<SessionState> get() = sessionState
    var hostActivity: Activity? = null
    var sessionCode: String? = null
    var isLogoutPending = false

    private val delegate = QuararaDelegate(this, redactions)

    override fun getSessionState(): StateFlow<SessionState> = sessionState

    override suspend fun requestSession(): String {
        sessionCode?.let { return it }
        val quarara = QuararaIO.instance
        quarara.delegate = delegate
        quarara.start()
        val session = try {
            quarara.createSession()
        } catch (e: IllegalStateException) {
            throw QuararaRepositoryException(e)
        }
        return session.code().also { sessionCode = it }
    }

    override fun setSessionActive(active: Boolean) {
        val session = QuararaIO.instance.currentSession ?: return
        if (active) session.activate() else session.end()
    }

    /** While a session is active, only pages that are not redacted may be opened. */
    override fun isUrlAllowed(url: String): Boolean =
        sessionState.value.status != SessionStatus.Active || !redactions.shouldRedact(url)

    override fun shouldRedact(route: String): Boolean = redactions.shouldRedact(route)

    fun setBannerVisible(activity: Activity, visible: Boolean) {
        val height = if (visible) (BANNER_HEIGHT * activity.resources.displayMetrics.density).toInt() else 0
        QuararaBanner.setContentTopMargin(height, activity)
    }

    fun stopSdk() {
        QuararaIO.instance.stop()
    }

    companion object {
        private const val BANNER_HEIGHT = 56F
    }
}
