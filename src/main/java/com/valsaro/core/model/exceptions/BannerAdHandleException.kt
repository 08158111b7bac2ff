/*
 * Throwable wrapper carrying a BannerAdException; sets no message or cause.
 */
package com.valsaro.core.model.exceptions

class BannerAdHandleException(val bannerAdException: BannerAdException) : Exception() {}
