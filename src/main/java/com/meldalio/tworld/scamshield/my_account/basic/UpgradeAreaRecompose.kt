package com.meldalio.tworld.scamshield.my_account.basic
