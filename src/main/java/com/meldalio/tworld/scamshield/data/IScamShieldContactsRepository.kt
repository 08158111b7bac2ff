/*
 * Declares a repository interface with no members, so it exposes no contact operations itself.
 */
package com.meldalio.tworld.scamshield.data

interface IScamShieldContactsRepository
