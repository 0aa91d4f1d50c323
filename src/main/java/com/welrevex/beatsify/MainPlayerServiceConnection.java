/*
 * Links MainActivity to its music service: once binding completes it stores the service, hands it
 * the activity's songs, marks it bound and shows song 0; disconnection only clears the bound flag.
 */
package com.welrevex.beatsify;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welrevex.beatsify.services.ServiceBinder;

class MainPlayerServiceConnection implements ServiceConnection {
    final MainActivity activity;

    MainPlayerServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ServiceBinder binder = (ServiceBinder) service;
        activity.musicService = binder.getService();
        activity.musicService.setPlaylist(activity.songs);
        activity.serviceBound = true;
        activity.showSong(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The musicService field keeps its old value here, so only serviceBound reflects the lost
        // connection.
        activity.serviceBound = false;
    }
}
