package errors

import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Turns a back end error into what the screen shows: the error's own user message, else the
 * configured server error texts.
 */
class ErrorHelper(private val appConfigPreferences: AppConfigPreferences) {

    fun handleError(error: APIError, displayType: DisplayType): ErrorInfo? {
        if (!error.isValidError) return null
        val server = runBlocking(Dispatchers.IO) {
            appConfigPreferences.getLocalAppConfig()
        }?.errorStates?.config?.errorServer
        val full = displayType == DisplayType.FULL
        val title = if (full) server?.fullScreen?.title else server?.toast?.title
        val description = if (full) server?.fullScreen?.description else server?.toast?.description
        return ErrorInfo(
            code = error.code,
            title = title,
            description = error.userMessage.ifEmpty { description },
            retry = if (full) null else server?.toast?.retry,
            displayType = displayType,
            impressionInfo = BaseImpressionInfo(element = displayType.name.lowercase(), descriptor = error.code),
            clickInfo = BaseImpressionInfo(element = "retry", descriptor = error.code)
        )
    }
}
