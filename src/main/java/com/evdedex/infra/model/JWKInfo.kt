package com.evdedex.infra.model

import com.nimbusds.jose.jwk.JWK

class JWKInfo(val jwk: JWK?, val keyId: String?)
