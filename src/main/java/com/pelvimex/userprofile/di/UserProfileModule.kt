package com.pelvimex.userprofile.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

// Profile Module
@Module
@InstallIn(SingletonComponent::class)
class UserProfileModule
