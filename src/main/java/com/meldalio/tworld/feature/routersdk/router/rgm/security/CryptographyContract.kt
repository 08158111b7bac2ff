/*
 * Declares an interface with no members, so any class can implement it without adding code.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.security

interface CryptographyContract
