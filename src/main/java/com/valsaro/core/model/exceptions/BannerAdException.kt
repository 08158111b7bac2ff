/*
 * Plain banner-ad error holder, not throwable; wrap it in BannerAdHandleException.
 */
package com.valsaro.core.model.exceptions

data class BannerAdException(var domain: String? = null,
                             var errorMsg: String? = null,
                             var unitId: String? = null) {}
