/*
 * APIException carries only a message. It extends Throwable directly, so catch blocks for
 * Exception do not catch it.
 */
package com.valsaro.prospectexperience.data.repository

class APIException(message: String) : Throwable(message)
