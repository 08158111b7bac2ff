/*
 * Declares an empty class in the verify trade-in package.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

class WebViewUrls
