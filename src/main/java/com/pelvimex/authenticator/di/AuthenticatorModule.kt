package com.pelvimex.authenticator.di

import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn
class AuthenticatorModule {
}
