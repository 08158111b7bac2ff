package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData

// Key for the mesh items of the overview list
internal val itemsIndexedKey: (index: Int, item: MeshUIData) -> Any = { index, _ -> index }
