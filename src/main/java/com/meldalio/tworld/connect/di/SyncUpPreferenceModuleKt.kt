package com.meldalio.tworld.connect.di
