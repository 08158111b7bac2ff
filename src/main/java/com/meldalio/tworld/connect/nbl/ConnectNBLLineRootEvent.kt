/*
 * Defines the closed set of events for the line root screen: navigation outcomes, a post-setup
 * step carrying a context, a language service and the updated lines, and per-line edits identified
 * by msisdn. Because the hierarchy is sealed, a `when` over it can be exhaustive without an else
 * branch.
 */
package com.meldalio.tworld.connect.nbl

import android.content.Context
import com.meldalio.tworld.feature.connectinterface.models.syncup.NBLLines
import com.meldalio.tworld.twcore.locale.LanguageService

sealed class ConnectNBLLineRootEvent {

    sealed class Navigation : ConnectNBLLineRootEvent() {

        data class MixLines(val lines: List<NBLLines>?) : Navigation()

        object OlderThan16 : Navigation()

        /**
         * Like MixLines, the lines list is nullable, so receivers must handle null as well as
         * empty.
         */
        data class YoungerThan16(val lines: List<NBLLines>?) : Navigation()
    }

    data class PostNBLSetup(
        val context: Context,
        val languageService: LanguageService,
        val updatedLineList: List<NBLLines>
    ) : ConnectNBLLineRootEvent()

    data class LineStateChanged(
        val msisdn: String,
        val enabled: Boolean
    ) : ConnectNBLLineRootEvent()

    data class OnUpdateFirstLastName(val msisdn: String, val name: String) : ConnectNBLLineRootEvent()

    data class ChildStatusChanged(
        val msisdn: String,
        val isChild: Boolean
    ) : ConnectNBLLineRootEvent()

    /**
     * The flag defaults to true, so a bare DisplayDatePicker() carries true.
     */
    data class DisplayDatePicker(
        val isDatePickerDisplayed: Boolean = true
    ) : ConnectNBLLineRootEvent()
}
