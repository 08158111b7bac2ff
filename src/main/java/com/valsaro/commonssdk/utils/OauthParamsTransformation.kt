package com.valsaro.commonssdk.utils

/** OAuth parameter names as the SDK's JSON services expect them: redirect_uri becomes redirectUri. */
object OauthParamsTransformation {
    @JvmStatic
    fun snakeToCamelCaseKeyTransform(params: Map<String, String>): Map<String, String> =
        params.mapKeys { (key, _) ->
            key.split('_').mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar { it.uppercase() } }
                .joinToString("")
        }
}
