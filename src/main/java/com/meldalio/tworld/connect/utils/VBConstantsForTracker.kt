package com.meldalio.tworld.connect.utils

//VB-> Virtual Boundary
class VBConstantsForTracker
