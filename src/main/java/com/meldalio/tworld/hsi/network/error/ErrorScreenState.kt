/*
 * Holds the screen's image and page selector; equals stays data-class generated.
 */
package com.meldalio.tworld.hsi.network.error

data class ErrorScreenState(
    val image : Int,
    val pageIdentifier:Int?,

) {
    /**
     * A null page counts as 0, so page 1 with image 5 hashes to 36.
     */
    override fun hashCode(): Int = (pageIdentifier?.hashCode() ?: 0) * 31 + image.hashCode()

    override fun toString(): String = "ErrorScreenState(pageIdentifier=$pageIdentifier, image=$image)"
}
