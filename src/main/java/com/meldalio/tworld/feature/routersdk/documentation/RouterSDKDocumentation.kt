package com.meldalio.tworld.feature.routersdk.documentation

// Class placeholder for documentation
class RouterSDKDocumentation
