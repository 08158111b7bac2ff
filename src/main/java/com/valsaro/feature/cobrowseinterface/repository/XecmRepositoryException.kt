/*
 * Exception that carries only a message, with no cause or extra fields.
 */
package com.valsaro.feature.cobrowseinterface.repository

class XecmRepositoryException(message: String) : Exception(message)
