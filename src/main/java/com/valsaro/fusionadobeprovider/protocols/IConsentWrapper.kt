/*
 * Declares an internal marker interface that has no members to implement.
 */
package com.valsaro.fusionadobeprovider.protocols

internal interface IConsentWrapper
