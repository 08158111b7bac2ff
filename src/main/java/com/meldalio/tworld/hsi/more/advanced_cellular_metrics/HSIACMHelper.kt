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
     * @return A state holding a triple with the indicator colour, label, and background colour,
     * or null for telemetry types without thresholds.
     */
    fun thresholdState(
        type: TelemetryInfoType?,
        data: String,
        color: TWColours,
        service: LanguageService,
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
                    data.toDouble() in 13.0..19.0 -> warningIndicator(service, color)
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
     * @return A triple containing the indicator colour, label, and background colour.
     */
    fun poorIndicator(
        service: LanguageService,
        colours: TWColours,
    ) = Triple(
        Color(colours.hsiTelemetry.colorI1),
        getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_poor
        ),
        Color(colours.hsiTelemetry.colorI2)
    )

    /**
     * Returns a triple representing a good state indicator.
     * @param service The language service for localized strings.
     * @param colours The colour scheme of the current theme.
     * @return A triple containing the indicator colour, label, and background colour.
     */
    fun goodIndicator(
        service: LanguageService,
        colours: TWColours,
    ) = Triple(
        Color(colours.hsiTelemetry.colorB1),
        getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_good
        ),
        Color(colours.hsiTelemetry.colorB2)
    )

    /**
     * Returns a triple representing a warning state indicator.
     * @param service The language service for localized strings.
     * @param colours The colour scheme of the current theme.
     * @return A triple containing the indicator colour, label, and background colour.
     */
    fun warningIndicator(
        service: LanguageService,
        colours: TWColours,
    ) = Triple(
        Color(colours.hsiTelemetry.colorS1),
        getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_ok
        ),
        Color(colours.hsiTelemetry.colorS2)
    )

    /**
     * Returns the formatted label for a specific telemetry type.
     * @param telemetryType The type of telemetry data.
     * @param service The language service for getting localized strings.
     * @return The formatted label corresponding to the telemetry type.
     */
    fun typeLabel(
        telemetryType: TelemetryInfoType?,
        service: LanguageService
    ): String = when (telemetryType) {
        TelemetryInfoType.RSSI -> getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_title_point_one
        )

        TelemetryInfoType.RSRQ -> getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_title_point_two
        )

        TelemetryInfoType.RSRP -> getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_title_point_three
        )

        TelemetryInfoType.SINR -> getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_title_point_four
        )

        // The band label is lowercased and then only its first character is title-cased with the
        // default locale. For example, "FREQUENCY BAND" becomes "Frequency band".
        TelemetryInfoType.BAND -> getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_title_point_five
        ).lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        TelemetryInfoType.CGI -> getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_title_point_six
        )

        TelemetryInfoType.CQI -> getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_title_point_seven
        )

        TelemetryInfoType.ACTIVE_ANTENNA -> getFormattedString(
            service,
            HSIString.hsi_cellular_metrics_title_point_eight
        )

        // This when has no else branch, so every TelemetryInfoType constant must have its own
        // branch or the file stops compiling. A null type gives an empty label.
        null -> ""
    }

}
