package com.meldalio.tworld.connect.kids_watch.profile

import kotlin.Unit

// No-op callback; the given map is ignored.
internal object ImagePickerIgnoreMap : (Map<String, String>) -> Unit {
    /**
     * As an object, one shared instance serves every caller.
     */
    override fun invoke(it: Map<String, String>) = Unit
}
