package com.meldalio.tworld.cmsinterface.data

//----------------------------------------------------------------
// Main Configuration class
//----------------------------------------------------------------
data class CmsConfig(
    val central: Central,
    val modules: CmsModuleMap,
    val global: Global,
    val version: Int,
    val translationVersion: Int
)
