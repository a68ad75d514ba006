/*
 * Updates the colour preview of a WatermarkUI whenever a seek bar moves, using the colour the UI
 * computes from its current values.
 */
package cn.bmob.app.activity;

import android.widget.SeekBar;

class WatermarkColorSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener{
    final WatermarkUI ui;

    WatermarkColorSeekListener(WatermarkUI ui) {
        this.ui = ui;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int seek, boolean changed) {
        // The colour is recomputed from the UI on every change rather than taken from the seek
        // value passed in.
        ui.colorPreview.setBackgroundColor(ui.getColor());
    }
}
