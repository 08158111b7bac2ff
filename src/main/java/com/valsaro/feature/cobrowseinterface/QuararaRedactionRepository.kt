/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.valsaro.feature.cobrowseinterface

interface QuararaRedactionRepository
