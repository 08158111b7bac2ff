/*
 * Storage keys for reserved eSIM data, in two pairs, switching and np; each pair holds the
 * encrypted value and its init vector.
 */
package com.valsaro.prospectexperience.data.repository

internal const val NETWORK_PASS_RESERVE_ESIM_DATA_SWITCHING_KEY = "network_pass_esim_info_switching"
internal const val NETWORK_PASS_RESERVE_ESIM_DATA_INIT_VECTOR_SWITCHING_KEY =
    "network_pass_esim_info_init_vector_switching"
internal const val NETWORK_PASS_RESERVE_ESIM_DATA_NP_KEY = "network_pass_esim_info_np"
internal const val NETWORK_PASS_RESERVE_ESIM_DATA_INIT_VECTOR_NP_KEY = "network_pass_esim_info_init_vector_np"
