/*
 * Declares an empty class with no members, state or behavior.
 */
package com.meldalio.tworld.connect.map.globaldrawershimmerview

class ConstantVariable
