/*
 * Names three list filters, each carrying a readable text key.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

enum class ListScreenFilters(val key: String) {
    ALLOWED("Allowed"),
    BLOCKED("Blocked"),
    SEND_TO_VOICEMAIL("Send to voicemail")
}
