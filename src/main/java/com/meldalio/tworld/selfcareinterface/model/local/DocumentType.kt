/*
 * Names two document kinds, each carrying a string equal to its constant name.
 */
package com.meldalio.tworld.selfcareinterface.model.local

enum class DocumentType(val value: String) {
    DETAILS("DETAILS"),
    DOCUMENT("DOCUMENT"),
    
}
