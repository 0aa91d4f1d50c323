/*
 * Test helpers that act on the app as a user would and then run the main looper for a second of
 * device time, so that ripple-delayed clicks and other posted work finish before the next step.
 * Rows are found by laying out a RecyclerView at a fixed 1080x1920 size so its view holders exist,
 * popup menu items are picked by title from the latest popup window, and dialogs are read from the
 * latest one shown. find searches a view tree depth first and is shared by the menu and dialog
 * helpers.
 */
package com.welrevex.beatsify;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps, menus and dialogs as a user makes them, with the main looper run after each.
 */
final class Ui {
    private Ui() {
    }

    static void idle() {
        // Ripples hand on a click once their animation is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(View view) {
        // performClick starts the ripple, and idle lets its delayed click reach the view.
        view.performClick();
        idle();
    }

    static View row(View list, int position) {
        // Rows exist only once the list is measured and laid out; a position that does not fit in
        // 1920 px has no holder, and the lookup below then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        // A ripple hands the clicks it is given on to the row it wraps.
        return row instanceof MaterialRippleLayout ? ((MaterialRippleLayout) row).getChildView() : row;
    }

    /**
     * Turns the main screen's pager to that tab and gives its list.
     */
    static View tab(MainActivity activity, int page, int listId) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
        // Idling lets the pager's move and the page's setup run before the list is looked up.
        idle();
        // Looked up across the whole activity, so the first view with that id is returned.
        return activity.findViewById(listId);
    }

    /**
     * The title that the player panel shows.
     */
    static String panel(MainActivity activity) {
        return text(activity.findViewById(R.id.sliding_layout), R.id.title);
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Taps the item of that title in the popup menu shown last.
     */
    static void choose(String title) {
        // Uses the first ListView inside the popup shown last; an older popup is never searched.
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // No item view is passed; the position doubles as the item id.
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // A title with no match fails the test by naming it.
        throw new AssertionError("no menu item " + title);
    }

    static AlertDialog dialog() {
        // Cast from the latest dialog of any kind, so it throws if that dialog is not an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types the name into the new playlist dialog and taps its Add button.
     */
    static void name(String name) {
        // Fills the first EditText found in the dialog's window.
        find(dialog().getWindow().getDecorView(), EditText.class).setText(name);
        tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static <T> T find(View view, Class<T> type) {
        // Depth-first, checking a view before its children, so the first match in that order is
        // returned, or null when there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
