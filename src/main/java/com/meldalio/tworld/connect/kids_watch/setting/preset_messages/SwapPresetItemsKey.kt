/*
 * Maps a LazyColumn index to a key by passing the index and that list item to key.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

internal class SwapPresetItemsKey(
    val key: (index: Int, item: Any) -> Any,
    val items: List<PresetMessage>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
