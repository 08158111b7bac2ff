package com.meldalio.tworld.connect.di

import dagger.Module
import dagger.hilt.InstallIn

@InstallIn
@Module
class ConnectModule
