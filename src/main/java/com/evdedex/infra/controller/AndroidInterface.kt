/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.evdedex.infra.controller

interface AndroidInterface
