package com.meldalio.tworld.analytics
