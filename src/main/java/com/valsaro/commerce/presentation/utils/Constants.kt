package com.valsaro.commerce.presentation.utils

/**
 * This constructor class for website URL constants those will be reusing across the project.
 * Not allow to create an instant and inherit to the other classes
 */
class Constants private constructor() {

    /**
     * Nested class which holds constants for the Web view URLs.
     */
    class WebViewUrls {


    }

}
