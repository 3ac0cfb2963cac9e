/*
 * Mirrors every change of the seek bar into PdfActivity's page label as a percentage; for example,
 * progress 42 shows "42%" whether or not the user moved it.
 */
package callbacks;

import android.widget.SeekBar;

import com.dravaro.a10thmodel.PdfActivity;

/** Shows the download's progress as a percentage in the PDF screen's page label. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final PdfActivity activity;

    public SeekBarListener(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.pageLabel.setText(progress + "%");
    }

    /**
     * Touch start and stop need no handling, since only the value is shown.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
