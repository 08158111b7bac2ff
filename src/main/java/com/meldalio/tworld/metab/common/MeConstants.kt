package com.meldalio.tworld.metab.common

/**
 * Constants of me tab module.
 */
class MeConstants
