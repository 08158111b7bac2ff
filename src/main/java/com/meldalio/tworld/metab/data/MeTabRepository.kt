/*
 * Singleton-scoped implementation of IMeTabRepository that declares no members of its own.
 */
package com.meldalio.tworld.metab.data

import com.meldalio.tworld.metabinterface.repository.IMeTabRepository
import javax.inject.Singleton

@Singleton
class MeTabRepository : IMeTabRepository
