/*
 * Declares ApiEndPoints, a class with no members or behaviour.
 */
package com.meldalio.tworld.feature.discoverinterface.repository

class ApiEndPoints
