/*
 * Unchecked exception that carries address update failure text in two fields of its own.
 */
package com.valsaro.commerce.domain.repository

class AddressUpdateException(
    val errorMessage: String,
    val errorDetail: String
) : RuntimeException()
