package com.instabug.apm.networkinterception.external_network_trace;

import java.util.Random;

import com.instabug.apm.di.ApmProvider;

public final class TraceIdGenerator implements ApmProvider {

    /**
     * Generates a non-zero trace id that does not exceed 32 bits,
     * returned as its unsigned value.
     */
    @Override
    public Object invoke() {
        Random random = new Random();
        int idBits = random.nextInt();
        // nextInt may return 0; bumping it to 1 keeps the id non-zero.
        if (idBits == 0) idBits++;
        // e.g. -1 masks to 4294967295.
        return idBits & 0xffff_ffffL;
    }
}
