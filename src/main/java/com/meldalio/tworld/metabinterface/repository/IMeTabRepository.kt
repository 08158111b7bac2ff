/*
 * Declares an empty repository interface, so implementers need to provide no members.
 */
package com.meldalio.tworld.metabinterface.repository

interface IMeTabRepository
