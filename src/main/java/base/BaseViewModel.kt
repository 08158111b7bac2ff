package base

import androidx.lifecycle.ViewModel
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.appconfig.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Base of the rewards screens' view models: the stored app config and the login change flag.
 */
open class BaseViewModel(
    val appConfigPreferences: AppConfigPreferences
) : ViewModel() {

    /**
     * Set when the login status changed since the screen's data was last fetched.
     */
    var isLoginStatusChanged = false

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
}
