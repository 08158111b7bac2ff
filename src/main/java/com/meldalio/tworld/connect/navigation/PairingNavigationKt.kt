package com.meldalio.tworld.connect.navigation
