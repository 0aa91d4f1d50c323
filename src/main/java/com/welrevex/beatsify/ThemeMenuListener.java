/*
 * Saves the chosen theme when a popup menu item is picked: each known item id maps to one style
 * resource, stored as an int under "theme" in the private "themes" preferences, then a toast says
 * it applies from the next launch.
 */
package com.welrevex.beatsify;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

class ThemeMenuListener implements PopupMenu.OnMenuItemClickListener {
    final ThemeSettingsFragment host;

    ThemeMenuListener(ThemeSettingsFragment host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SharedPreferences.Editor editor = host.activity.getApplicationContext().getSharedPreferences("themes", Context.MODE_PRIVATE).edit();
        if (item.getItemId() == R.id.red) {
            // The style numbers do not follow the menu order, e.g. green maps to AppTheme2 and
            // blue to AppTheme1, so check each pairing when adding a theme.
            editor.putInt("theme", R.style.AppTheme_NoActionBar);
        } else if (item.getItemId() == R.id.green) {
            editor.putInt("theme", R.style.AppTheme2_NoActionBar);
        } else if (item.getItemId() == R.id.blue) {
            editor.putInt("theme", R.style.AppTheme1_NoActionBar);
        } else if (item.getItemId() == R.id.indigo) {
            editor.putInt("theme", R.style.AppTheme4_NoActionBar);
        } else if (item.getItemId() == R.id.purple) {
            editor.putInt("theme", R.style.AppTheme5_NoActionBar);
        } else if (item.getItemId() == R.id.teal) {
            editor.putInt("theme", R.style.AppTheme3_NoActionBar);
        } else if (item.getItemId() == R.id.dark) {
            editor.putInt("theme", R.style.AppTheme0_NoActionBar);
        }
        // An item matching none of the ids still commits an unchanged editor and shows the toast;
        // commit writes synchronously on the calling thread.
        editor.commit();
        Toast.makeText(host.activity, "Theme Applied From Next Launch", Toast.LENGTH_SHORT).show();
        return true;
    }
}
