package errors

import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo

/**
 * What an error screen or toast shows, with the analytics of its impression and retry click.
 */
data class ErrorInfo(
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val retry: String? = null,
    val displayType: DisplayType = DisplayType.TOAST,
    var impressionInfo: BaseImpressionInfo? = null,
    var clickInfo: BaseImpressionInfo? = null
)
