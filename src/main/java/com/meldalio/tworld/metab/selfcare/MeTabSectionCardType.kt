/*
 * Names the two Me-tab card sections, people and devices.
 */
package com.meldalio.tworld.metab.selfcare

enum class MeTabSectionCardType{ PEOPLE, DEVICES }
