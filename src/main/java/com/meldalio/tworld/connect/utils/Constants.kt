package com.meldalio.tworld.connect.utils
