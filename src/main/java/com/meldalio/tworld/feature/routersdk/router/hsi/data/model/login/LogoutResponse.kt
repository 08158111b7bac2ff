package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

/**
 * Response class for handling logout responses from local APIs.
 *
 * This class is used to encapsulate the response from the router when a logout request is made.
 * It extends [HSILocalApiResponseBaseModel] to inherit error handling, but does not include
 * any additional fields.
 *
 */

class LogoutResponse : HSILocalApiResponseBaseModel()
