/*
 * Holds integer codes for how a snackbar's left icon is tinted.
 */
package com.meldalio.tworld.reusables.snackbar

class LeftIconTintType {

    companion object {

        const val leftIconOriginalType : Int = 0

        const val leftIconWhite : Int = 1

        val leftIconTintType: Int = 2
    }
}
