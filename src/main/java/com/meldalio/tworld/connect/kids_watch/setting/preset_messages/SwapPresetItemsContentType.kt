package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessage

/**
 * Every row gets the null content type, but an index outside items still throws.
 */
internal class SwapPresetItemsContentType(
    val items: List<PresetMessage>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // The item is read, but all rows share the same (null) content type.
        items[index]
        return null
    }
}
