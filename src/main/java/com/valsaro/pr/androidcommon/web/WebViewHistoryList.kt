/*
 * An empty class with no members, declared open so other classes can extend it.
 */
package com.valsaro.pr.androidcommon.web

open class WebViewHistoryList()
