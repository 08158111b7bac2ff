/*
 * Maps each supported country to its dialing prefix, such as "+1".
 */
package com.meldalio.tworld.connect.create_invite

enum class CountryCode(val text : String) {
    USA("+1"),
    MEXICO("+52");
}
