/*
 * Abstract NavigationCommand base that adds no members of its own.
 */
package com.valsaro.core.navigation

abstract class BottomNavigationCommand : NavigationCommand
