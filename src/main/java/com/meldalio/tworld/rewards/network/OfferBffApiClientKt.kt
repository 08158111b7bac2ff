/*
 * Declares an empty class with no members, constructor logic or behaviour.
 */
package com.meldalio.tworld.rewards.network

class OfferBffApiClientKt
