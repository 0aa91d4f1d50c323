// Stand-in for the seek view library's view (not served by any registry here):
// a SeekBar whose max is the track length in seconds.
package co.mobiwise.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekView extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private d listener;

    public SeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setListener(d listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && listener != null) {
            listener.a(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.b(getProgress());
        }
    }
}
