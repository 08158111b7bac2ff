/*
 * Throwable wrapper carrying a TMTCustomException; no message or cause is set on the Exception
 * itself.
 */
package com.valsaro.tmtcore.exceptions

class TMTCustomHandleException(val exception: TMTCustomException): Exception()
