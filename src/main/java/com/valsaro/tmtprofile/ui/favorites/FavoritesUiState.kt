package com.valsaro.tmtprofile.ui.favorites

import com.valsaro.tmtcore.models.profile.Category
import com.valsaro.tmtcore.models.profile.FavoritesResponse
import com.valsaro.tmtcore.util.Resource
import errors.ErrorState

data class FavoritesUiState(
    val resource: Resource<FavoritesResponse?> = Resource.idle(),
    val categories: List<Category> = emptyList(),
    val error: ErrorState? = null
)
