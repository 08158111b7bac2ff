package com.meldalio.tworld.feature.discoverinterface.ext
