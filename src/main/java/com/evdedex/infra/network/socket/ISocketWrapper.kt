package com.evdedex.infra.network.socket

interface ISocketWrapper
