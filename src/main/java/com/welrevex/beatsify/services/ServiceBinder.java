/*
 * onBind hands this binder to clients so they can call getService and use the MusicService
 * instance directly.
 */
package com.welrevex.beatsify.services;

import android.os.Binder;

/**
 * Binder that returns the
 * bound MusicService
 *
 */
public class ServiceBinder extends Binder {

    final MusicService service;

    public ServiceBinder(MusicService service) {
        super();
        this.service = service;
    }

    public MusicService getService() {
        return service;
    }
}
