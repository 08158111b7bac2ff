/*
 * Implements IMockCommerceRepository with an empty body and adds no members of its own.
 */
package com.valsaro.feature.commerce.di.mock.network

import com.valsaro.feature.commerceinterface.repository.mock.IMockCommerceRepository

class MockCommerceRepository : IMockCommerceRepository {
}
