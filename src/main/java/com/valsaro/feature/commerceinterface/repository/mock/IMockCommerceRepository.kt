/*
 * Declares an interface with no members, so any class may implement it.
 */
package com.valsaro.feature.commerceinterface.repository.mock

interface IMockCommerceRepository
