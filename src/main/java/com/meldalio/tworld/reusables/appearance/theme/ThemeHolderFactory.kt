/*
 * Keeps the IEnvironment passed at construction and has no other members.
 */
package com.meldalio.tworld.reusables.appearance.theme

import com.meldalio.tworld.twcoreinterface.data.IEnvironment

class ThemeHolderFactory(val environment: IEnvironment)
