/*
 * Declares CommerceEligibilityRepository with no members.
 */
package com.valsaro.commerce.domain.repository

interface CommerceEligibilityRepository
