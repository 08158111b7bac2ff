package com.valsaro.fusioncontract.protocols

/**
 * Callback interface for target session ID operations
 */
interface ITargetSessionIdCallback
