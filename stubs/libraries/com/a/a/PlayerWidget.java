// Stand-in for the player widget library's view (not served by any registry here):
// a row of five plain buttons that report clicks to an l callback.
package com.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Lays out five buttons whose clicks and long clicks reach the l callback by position; Controller
 * relabels the play/pause button.
 */
public class PlayerWidget extends LinearLayout {

    private l callback;
    private Button playPause;
    private final Controller controller = new Controller();

    public PlayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        addButton(context, "List", 0);
        addButton(context, "Prev", 1);
        playPause = addButton(context, "Play", 2);
        addButton(context, "Next", 3);
        addButton(context, "Album", 4);
    }

    // Button index: 0 list, 1 previous, 2 play/pause, 3 next, 4 album.
    private Button addButton(Context context, String text, final int index) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) return;
                switch (index) {
                    case 0: callback.a(); break;
                    case 1: callback.c(); break;
                    case 2: callback.e(); break;
                    case 3: callback.g(); break;
                    default: callback.i(); break;
                }
            }
        });
        button.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // True consumes the long click, so Android fires no click after it, even without a
                // callback.
                if (callback == null) return true;
                switch (index) {
                    case 0: callback.b(); break;
                    case 1: callback.d(); break;
                    case 2: callback.f(); break;
                    case 3: callback.h(); break;
                    default: callback.j(); break;
                }
                return true;
            }
        });
        addView(button);
        return button;
    }

    public void setCallback(l callback) {
        this.callback = callback;
    }

    public Controller c() {
        return controller;
    }

    // Takes the widget off the screen.
    public void b() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    // Switches the play/pause button between its two states.
    public class Controller {
        public void a() {
            playPause.setText("Pause");
        }

        public void b() {
            playPause.setText("Play");
        }
    }
}
