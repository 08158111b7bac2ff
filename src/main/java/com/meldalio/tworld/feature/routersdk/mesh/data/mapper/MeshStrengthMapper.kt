package com.meldalio.tworld.feature.routersdk.mesh.data.mapper
