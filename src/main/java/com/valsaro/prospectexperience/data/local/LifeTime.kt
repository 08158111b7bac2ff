/*
 * A class whose only member is a companion object, and that companion object declares nothing.
 */
package com.valsaro.prospectexperience.data.local

class LifeTime {
    companion object {
    }
}
