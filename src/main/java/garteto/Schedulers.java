package garteto;

import static io.reactivex.schedulers.Schedulers.io;

import io.reactivex.Scheduler;

/** The scheduler the API calls run on (a field named io hides the package io.reactivex here). */
public final class Schedulers {

    public static final Scheduler io = io();
    /**
     * io() returns one shared scheduler, so both fields hold the same one.
     */
    public static final Scheduler background = io();

    private Schedulers() {
    }
}
