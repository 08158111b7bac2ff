/*
 * Turns cached state items into a request-body map keyed by item key, and reshapes the item keyed
 * ff according to the action code. It can drop ff, rewrite it through toFlagsJsonObject, or merge
 * its entries as formatted strings into the experiments array. Items with a null key are always
 * left out, and in toMap a later item with a repeated key overwrites an earlier one.
 */
package com.instabug.library.featuresflags

import com.instabug.library.featuresflags.mappers.toFlagsJsonObject
import com.instabug.library.model.State.StateItem
import org.json.JSONArray

internal object EnhancementRequestBodyParams {

    /**
     * @param action Type of the actions
     * @param cachedState List of all cached state items
     * */
    fun buildParams(action: Int, cachedState: List<StateItem>?): Map<String, Any?> {
        // A null state gives an empty map; the copy lets ff be removed or replaced without
        // changing the caller's list.
        val fullList = cachedState?.toMutableList() ?: return emptyMap()
        return when (action) {
            // Drops the features flags item
            0 -> fullList.filter { it.key != "ff" }
                .filter { it.key != null }
                .toMap()

            // Replaces the features flags array with its json object form
            1 -> {
                fullList.find { it.key == "ff" }?.let {
                    fullList.remove(it)
                    // The replacement is appended at the end, so it now comes after every other
                    // item.
                    fullList.add(StateItem("ff", (it.value as JSONArray).toFlagsJsonObject()))
                }
                fullList.filter { it.key != null }.toMap()
            }

            // Moves the features flags into the experiments item
            2 -> {
                fullList.find { it.key == "ff" }?.let { ffStateItem ->
                    fullList.remove(ffStateItem)
                    // An existing experiments JSONArray is appended to in place, so the cached
                    // item's array changes as well.
                    fullList.find { it.key == "experiments" }?.let { experimentsStateItem ->
                        val ffStateItemValue = ffStateItem.value as JSONArray
                        for (i in 0 until ffStateItemValue.length()) {
                            (experimentsStateItem.value as JSONArray).put(
                                HelperMethods.formatKeyValue(ffStateItemValue.getJSONObject(i))
                            )
                        }
                    } ?: run {
                        val ffStateItemValue = ffStateItem.value as JSONArray
                        val values = JSONArray().apply {
                            for (i in 0 until ffStateItemValue.length()) {
                                put(HelperMethods.formatKeyValue(ffStateItemValue.getJSONObject(i)))
                            }
                        }
                        fullList.add(StateItem("experiments", values))
                    }
                }
                fullList.filter { it.key != null }.toMap()
            }

            else -> fullList.filter { it.key != null }.toMap()
        }
    }

    private fun List<StateItem>.toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        forEach {
            // Each caller filters out null keys first, so this assertion does not throw.
            map[it.key!!] = it.value
        }
        return map
    }
}
