/*
 * Pairs a text label with one fixed drawable resource; equality and hashing cover both fields, so
 * two items with the same text compare equal.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

class DropDownItem(val itemStr: String) {

    val imageResId = R.drawable.navtriangle

    override fun toString(): String {
        return "DropDownItem(text=$itemStr, img=$imageResId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropDownItem) return false

        if (itemStr != other.itemStr) return false
        if (imageResId != other.imageResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemStr.hashCode()
        // Mixes both fields the way equals compares them, so equal items always get equal hashes.
        result = 31 * result + imageResId.hashCode()
        return result
    }

}
