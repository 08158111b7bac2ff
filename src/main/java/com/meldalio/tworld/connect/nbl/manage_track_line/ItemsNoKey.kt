package com.meldalio.tworld.connect.nbl.manage_track_line

/** Default content type for the line items: every item has the null content type. */
internal object ItemsNoKey : (Any?) -> Any? {
    /**
     * The item is ignored, so all rows share one content type and can reuse each other's
     * compositions.
     */
    override fun invoke(item: Any?): Any? = null
}
