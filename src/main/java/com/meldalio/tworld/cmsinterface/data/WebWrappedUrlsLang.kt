/*
 * Pairs the nullable eng and spn strings; neither has a default, so both must be passed.
 */
package com.meldalio.tworld.cmsinterface.data

data class WebWrappedUrlsLang (
        val eng: String?,
        val spn: String?)
