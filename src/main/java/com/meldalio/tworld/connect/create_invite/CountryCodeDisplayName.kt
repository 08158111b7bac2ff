/*
 * Constants match CountryCode names, and each label starts with that dialing prefix.
 */
package com.meldalio.tworld.connect.create_invite

enum class CountryCodeDisplayName(val text : String) {
    USA("+1 US/Canada"),
    MEXICO("+52 Mexico");
}
