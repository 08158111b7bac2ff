/*
 * Declares an empty class, HomeAnalyticKey, with no members or behavior.
 */
package com.garnolia.discover.analytics

class HomeAnalyticKey
