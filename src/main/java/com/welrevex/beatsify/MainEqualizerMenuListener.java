/*
 * Opens EqualizerActivity when a toolbar menu item is clicked; the item is never inspected, so
 * every item starts it, and returning true marks the click handled.
 */
package com.welrevex.beatsify;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class MainEqualizerMenuListener implements Toolbar.OnMenuItemClickListener {
    final MainActivity activity;

    MainEqualizerMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(activity, EqualizerActivity.class);
        activity.startActivity(intent);
        return true;
    }
}
