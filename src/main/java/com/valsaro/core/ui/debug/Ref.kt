package com.valsaro.core.ui.debug

/**
 * Reference class
 */
class Ref
