package com.like.photo.effects.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Splash shape thumbnail. Pressing it calls onHighlight; releasing it over the view clicks it,
 * which calls onSelect and then marks it selected, so a listener that resets every view with
 * setSelectionMode still leaves this one selected. It shows the selected image while selected and
 * the normal one otherwise.
 */
public class SplashSelectView extends ImageView {

    public enum SelectionMode {
        NORMAL
    }

    public interface SplashSelectListener {
        void onHighlight();

        void onSelect();
    }

    private int normalImage;
    private int selectedImage;
    private SplashSelectListener listener;

    public SplashSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResources(int normal, int selected) {
        normalImage = normal;
        selectedImage = selected;
        setImageResource(normal);
    }

    public void setOnSplashClickListener(SplashSelectListener listener) {
        this.listener = listener;
    }

    public void select() {
        setSelected(true);
        setImageResource(selectedImage);
    }

    /**
     * NORMAL, the only mode, clears the selection.
     */
    public void setSelectionMode(SelectionMode mode) {
        setSelected(false);
        setImageResource(normalImage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onHighlight();
                break;
            case MotionEvent.ACTION_UP:
                if (event.getX() >= 0 && event.getX() < getWidth() && event.getY() >= 0 && event.getY() < getHeight()) {
                    performClick();
                }
                break;
        }
        // Taking the press makes the rest of the gesture, and its release, come to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        listener.onSelect();
        select();
        return true;
    }

}
