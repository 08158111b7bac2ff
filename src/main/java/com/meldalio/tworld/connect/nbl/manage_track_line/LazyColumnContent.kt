/*
 * Builds the line list's lazy content: a header item, one row per available line, then the footer
 * item. When availableLines is null, only the header and footer are emitted. The companion
 * accessors read and write the MutableState holders that each row uses for its name, enabled,
 * child and mobile values.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.twcore.locale.LanguageService

internal class LazyColumnContent(private val state: ConnectNBLManageTrackLineUIState,
                                private val languageService: LanguageService,
                                private val literal: Literal,
                                private val isChange: MutableState<Boolean>) :
    (LazyListScope) -> Unit {
        override fun invoke(lazyListScope: LazyListScope) {
            lazyListScope.NBLLineHeaderItem(
                languageService = languageService,
                literal = literal
            )
            val lines = state.availableLines
            if (lines != null) {
                val size = lines.size
                // ItemsNoKey returns null for every item, so all rows share one content type.
                val defaultContentType = ItemsNoKey
                val contentType = ItemsContentType(
                    contentType = defaultContentType,
                    items = lines
                )
                // A single ItemsContent instance serves every row, and each row is picked by
                // index, so all rows share the same state and isChange flag.
                val content = ItemsContent(
                    items = lines,
                    state = state,
                    isChange = isChange
                )
                // With key set to null, Compose keys rows by position. Row state therefore follows
                // the index, not the line, if the list is reordered.
                lazyListScope.items(
                    count = size,
                    key = null,
                    contentType = contentType
                ) {
                    content.invoke(this, it)
                }
            }
            lazyListScope.item {
                ConnectNBLFooterItem(
                    literal = literal,
                    service = languageService).invoke(this)
            }
        }

    companion object {
        fun nameGet(state: MutableState<String>): String = state.value
        fun nameSet(state: MutableState<String>, value: String) {
            state.value = value
        }

        fun enabledGet(state: MutableState<Boolean>): Boolean = state.value
        fun enabledSet(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun isChildGet(state: MutableState<Boolean?>): Boolean? = state.value
        fun isChildSet(state: MutableState<Boolean?>, value: Boolean?) {
            state.value = value
        }

        fun mobGet(state: MutableState<String?>): String? = state.value
        fun mobSet(state: MutableState<String?>, value: String?) {
            state.value = value
        }
    }
}
