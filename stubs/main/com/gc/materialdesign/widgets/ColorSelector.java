/*
 * Builds a padded vertical layout with the preview strip above the three bars, each listening
 * through this dialog; every progress change repaints the preview from all three bars, and the OK
 * click reads the bars again when pressed.
 */
package com.gc.materialdesign.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the material-design colour picker dialog. It opens on the given colour, shows it
 * in a preview strip above three seek bars (red, green, blue, 0..255), and its OK button hands
 * the chosen opaque colour to the listener.
 */
public class ColorSelector extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private View preview;
    private SeekBar red, green, blue;

    public ColorSelector(Context context, int color, final OnColorSelectedListener listener) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * padding));
        red = addSeekBar(layout, Color.red(color));
        green = addSeekBar(layout, Color.green(color));
        blue = addSeekBar(layout, Color.blue(color));
        preview.setBackgroundColor(getColor());
        setView(layout);
        setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(getColor());
            }
        });
    }

    private SeekBar addSeekBar(LinearLayout layout, int value) {
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(255);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar);
        return seekBar;
    }

    private int getColor() {
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
