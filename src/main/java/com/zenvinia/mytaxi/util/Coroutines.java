package com.zenvinia.mytaxi.util;

import coroutines.job.g0_2;

import app.core.callback.l_2;

public final class Coroutines {

    /**
     * Hands work to a coroutine launcher and gives the caller no job handle.
     */
    public static void main(l_2 work) {
        pj.b_2 dispatcher = g0_2.a;
        ka.a_2.S(ka.a_2.k(oj.l_2.a), null, null, new Coroutines$main$1(null, work), 3);
    }
}
