/*
 * Wraps a BannerAdException in a throwable Exception, so its details travel with the throw.
 */
package com.valsaro.tmtcore.exceptions

class BannerAdHandleException(val bannerAdException: BannerAdException): Exception()
