package com.meldalio.tworld.connect.map
