package com.meldalio.tworld.twcore.extensions
