/*
 * Lets GTOException details travel inside a throwable Exception.
 */
package com.valsaro.core.model.models.gto

/**
 * No message or cause is passed to Exception.
 */
class GTOHandleException(val gtoException: GTOException): Exception()
