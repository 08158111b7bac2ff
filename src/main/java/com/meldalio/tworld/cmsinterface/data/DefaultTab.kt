/*
 * Maps each tab constant to a label, which sometimes differs from the constant's name.
 */
package com.meldalio.tworld.cmsinterface.data

enum class DefaultTab(val tab: String) {
    ACTION("Home"),
    CONNECT("Connect"),
    SHOP("Shop"),
    ME("Manage"),
    DISCOVER("Tuesdays")
}
