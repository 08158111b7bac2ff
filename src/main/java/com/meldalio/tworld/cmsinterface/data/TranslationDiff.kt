/*
 * Holds a version string and nested string maps: each outer key maps to its own key-to-value map.
 */
package com.meldalio.tworld.cmsinterface.data

data class TranslationDiff(val mVersion: String, val mLanguageDiffs: HashMap<String, HashMap<String, String>>)
