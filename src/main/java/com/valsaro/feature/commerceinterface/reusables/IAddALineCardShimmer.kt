/*
 * Declares an interface with no members that any class can implement.
 */
package com.valsaro.feature.commerceinterface.reusables

interface IAddALineCardShimmer
