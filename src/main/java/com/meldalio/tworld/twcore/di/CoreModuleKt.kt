package com.meldalio.tworld.twcore.di
