/*
 * Lists the four styles TWIconButton switches on, each paired with a string value.
 */
package com.meldalio.tworld.reusables.buttons

enum class TWIconButtonType(val value: String) {
    IconButton("IconButton"),
    DarkBackgroundIconButton("DarkBackgroundIconButton"),
    LightBackgroundIconButton("LightBackgroundIconButton"),
    OutlinedIconButton("OutlineIconButton")
}
