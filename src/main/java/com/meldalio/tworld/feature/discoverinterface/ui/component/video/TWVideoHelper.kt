package com.meldalio.tworld.feature.discoverinterface.ui.component.video
