package com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper
