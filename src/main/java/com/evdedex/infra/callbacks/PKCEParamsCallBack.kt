/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.evdedex.infra.callbacks

interface PKCEParamsCallBack
