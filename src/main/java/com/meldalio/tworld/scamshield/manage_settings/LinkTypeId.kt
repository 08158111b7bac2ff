/*
 * Maps seven ordered positions, 0 through 6, to matching string identifiers.
 */
package com.meldalio.tworld.scamshield.manage_settings

enum class LinkTypeId(val value: String) {
    POSITION_0("0"), POSITION_1("1"), POSITION_2("2"), POSITION_3("3"), POSITION_4("4"), POSITION_5(
        "5"
    ),
    POSITION_6("6");

    companion object
}
