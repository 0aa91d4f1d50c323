package com.welrevex.beatsify;

/**
 * Implements a callback interface whose handled hooks step back or forward through the playlist,
 * toggle playback, or call into the activity's player view; all other hooks are empty and a
 * returns false.
 */
class MainPlaybackCallback implements com.a.a.l {
    final MainActivity activity;

    MainPlaybackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {

    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void c() {
        activity.musicService.playPrevious();
    }

    @Override
    public void d() {

    }

    @Override
    public boolean e() {
        // The playing state is read before anything changes, so the player view and the service
        // always get matching calls: while playing, c().b() then pause; otherwise c().a() then
        // play.
        if (activity.musicService.isPlaying()) {
            activity.playerView.c().b();
            activity.musicService.pause();
        } else {
            activity.playerView.c().a();
            activity.musicService.play();
        }
        return true;
    }

    @Override
    public void f() {

    }

    @Override
    public void g() {
        activity.musicService.playNext();
    }

    @Override
    public void h() {

    }

    @Override
    public void i() {
        activity.playerView.b();
    }

    @Override
    public void j() {

    }
}
