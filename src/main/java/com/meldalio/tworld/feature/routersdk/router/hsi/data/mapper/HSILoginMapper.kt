package com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper
