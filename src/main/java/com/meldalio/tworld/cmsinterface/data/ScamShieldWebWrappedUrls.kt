/*
 * Wraps one non-null terms-and-conditions value of type WebWrappedUrlsLang.
 */
package com.meldalio.tworld.cmsinterface.data

data class ScamShieldWebWrappedUrls(val termsAndCondition: WebWrappedUrlsLang)
