package com.meldalio.tworld.feature.routersdk.data.rgm.init_service_mapper
