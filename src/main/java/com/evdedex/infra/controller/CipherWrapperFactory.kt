/*
 * Declares an open class with no members that subclasses may extend.
 */
package com.evdedex.infra.controller

open class CipherWrapperFactory
