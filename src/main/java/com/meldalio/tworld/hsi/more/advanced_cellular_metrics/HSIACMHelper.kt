package com.meldalio.tworld.hsi.more.advanced_cellular_metrics

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfoType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import java.util.Locale

/**
 * Helper object providing utility functions for Hsi advanced cellular metrics.
 */
object HSIACMHelper {
    /**
     * Provides the appropriate state for the UI based on the telemetry type and its value.
     *
     * @param type The type of the telemetry data.
     * @param data The value of the telemetry data.
     * @param color The colour scheme of the current theme.
     * @param service The language service for localized strings.
     * @return A state holding a triple with the fill colour, label, and label colour,
     * or null for telemetry types without thresholds.
     */
    fun thresholdState(
        type: TelemetryInfoType?,
        data: String,
        color: TWColours,
        service: LanguageService?,
    ): MutableState<Triple<Color, String, Color>?> {
        // Types without thresholds fall into the else branch, so a new TelemetryInfoType constant
        // yields null here and never fails to compile.
        val pair: Triple<Color, String, Color>? = when (type) {
            TelemetryInfoType.RSSI -> {
                when {
                    // data must parse as a whole number, since toInt throws NumberFormatException
                    // on values such as "-80.5". RSSI example: -75 is good, -80 is a warning, -90
                    // is poor.
                    data.toInt() >= -75 -> goodIndicator(service, color)
                    data.toInt() < -75 && data.toInt() > -90 -> warningIndicator(
                        service,
                        color
                    )

                    else -> poorIndicator(service, color)
                }
            }

            // RSRQ example: -10 is good, -12 is a warning, -15 is poor.
            TelemetryInfoType.RSRQ -> {
                when {
                    data.toInt() >= -10 -> goodIndicator(service, color)
                    data.toInt() < -10 && data.toInt() > -15 -> warningIndicator(
                        service,
                        color
                    )

                    else -> poorIndicator(service, color)
                }
            }

            // RSRP example: -80 is good, -85 is a warning, -90 is poor.
            TelemetryInfoType.RSRP -> {
                when {
                    data.toInt() >= -80 -> goodIndicator(service, color)
                    data.toInt() < -80 && data.toInt() > -90 -> warningIndicator(
                        service,
                        color
                    )

                    else -> poorIndicator(service, color)
                }
            }

            TelemetryInfoType.SINR -> {
                when {
                    data.toDouble() >= 20.0 -> goodIndicator(service, color)
                    data.toDouble() >= 13.0 -> warningIndicator(service, color)
                    else -> poorIndicator(service, color)
                }
            }

            else -> null
        }

        // Each call wraps the result in a new state holder, so two calls never share a state.
        return mutableStateOf(pair)
    }

    /**
     * Returns a triple representing a poor state indicator.
     * @param service The language service for localized strings.
     * @param colours The colour scheme of the current theme.
     * @return A triple containing the fill colour, label, and label colour.
     */
    fun poorIndicator(
        service: LanguageService?,
        colours: TWColours,
    ) = Triple(
        colours.hsiTelemetry.quinary,
        getFormattedString(
            service,
            R.string.advanced_cellular_metrics_bad
        ),
        colours.hsiTelemetry.senary
    )

    /**
     * Returns a triple representing a good state indicator.
     * @param service The language service for localized strings.
     * @param colours The colour scheme of the current theme.
     * @return A triple containing the fill colour, label, and label colour.
     */
    fun goodIndicator(
        service: LanguageService?,
        colours: TWColours,
    ) = Triple(
        colours.hsiTelemetry.accent,
        getFormattedString(
            service,
            R.string.advanced_cellular_metrics_great
        ),
        colours.hsiTelemetry.secondary
    )

    /**
     * Returns a triple representing a warning state indicator.
     * @param service The language service for localized strings.
     * @param colours The colour scheme of the current theme.
     * @return A triple containing the fill colour, label, and label colour.
     */
    fun warningIndicator(
        service: LanguageService?,
        colours: TWColours,
    ) = Triple(
        colours.hsiTelemetry.tertiary,
        getFormattedString(
            service,
            R.string.advanced_cellular_metrics_average
        ),
        colours.hsiTelemetry.quaternary
    )

    /**
     * Returns the formatted label for a specific telemetry type.
     * @param telemetryType The type of telemetry data.
     * @param service The language service for getting localized strings.
     * @return The formatted label corresponding to the telemetry type.
     */
    fun typeLabel(
        telemetryType: TelemetryInfoType?,
        service: LanguageService?
    ): String = when (telemetryType) {
        TelemetryInfoType.RSSI -> getFormattedString(
            service,
            R.string.advanced_cellular_metrics_rssi
        )

        TelemetryInfoType.RSRQ -> getFormattedString(
            service,
            R.string.advanced_cellular_metrics_rsrq
        )

        TelemetryInfoType.RSRP -> getFormattedString(
            service,
            R.string.advanced_cellular_metrics_rsrp
        )

        TelemetryInfoType.SINR -> getFormattedString(
            service,
            R.string.advanced_cellular_metrics_sinr
        )

        // The band label is lowercased and then only its first character is title-cased with the
        // default locale. For example, "FREQUENCY BAND" becomes "Frequency band".
        TelemetryInfoType.BAND -> getFormattedString(
            service,
            R.string.advanced_cellular_metrics_band
        ).lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        TelemetryInfoType.CGI -> getFormattedString(
            service,
            R.string.advanced_cellular_metrics_cgi
        )

        TelemetryInfoType.CQI -> getFormattedString(
            service,
            R.string.advanced_cellular_metrics_cqi
        )

        TelemetryInfoType.ACTIVE_ANTENNA -> getFormattedString(
            service,
            R.string.advanced_cellular_metrics_active_antenna
        )

        // This when has no else branch, so every TelemetryInfoType constant must have its own
        // branch or the file stops compiling. A null type gives an empty label.
        null -> ""
    }

}
