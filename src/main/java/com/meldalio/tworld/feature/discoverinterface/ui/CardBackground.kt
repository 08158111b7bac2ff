package com.meldalio.tworld.feature.discoverinterface.ui
