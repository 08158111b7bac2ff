package com.meldalio.tworld.feature.discoverinterface.reusableui.preview
