package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Base of the rewards screens' view models: the stored app config and the login change flag.
 */
open class BaseViewModel(
    private val appConfigPreferences: AppConfigPreferences
) : ViewModel() {

    /**
     * Set when the login status changed since the screen's data was last fetched.
     */
    var isLoginStatusChanged = false

    // The user's sound setting, for screens that play sounds.
    var isSoundMuted: Boolean? = false

    // Read from the store on every access, so it follows config updates.
    val appConfig: AppConfig?
        get() = getAppConfig()

    @JvmName("loadAppConfig")
    fun getAppConfig(): AppConfig? = runBlocking(Dispatchers.IO) {
        appConfigPreferences.getLocalAppConfig()
    }

    fun isApiThrottleEnabled(): Boolean = appConfig?.apiThrottle?.enabled == true

    open fun resetState() {
    }

    /**
     * Sets isLoginStatusChanged whenever the user logs in or out while the screen lives.
     */
    fun observeLoginStatus(tmtGlobalInfo: TMTGlobalInfo) {
        viewModelScope.launch {
            tmtGlobalInfo.appState.map { it.isLoggedIn }.distinctUntilChanged().drop(1).collect {
                isLoginStatusChanged = true
            }
        }
    }
}
