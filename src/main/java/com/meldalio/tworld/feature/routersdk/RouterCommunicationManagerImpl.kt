package com.meldalio.tworld.feature.routersdk
