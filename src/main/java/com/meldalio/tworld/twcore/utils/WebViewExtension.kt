package com.meldalio.tworld.twcore.utils
