package com.valsaro.fusioncontract.protocols

/**
 * Callback interface for consent operations
 */
interface IConsentCallback
