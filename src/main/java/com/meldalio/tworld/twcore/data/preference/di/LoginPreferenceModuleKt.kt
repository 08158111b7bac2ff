package com.meldalio.tworld.twcore.data.preference.di
