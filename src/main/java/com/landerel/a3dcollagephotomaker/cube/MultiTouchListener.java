/*
 * A touch listener that moves a view. A single-finger move shifts its translation by the finger's
 * step. With two fingers, scale and rotation are set relative to what they were when the second
 * finger came down. Touches are read in the parent's coordinates, and the event is not consumed.
 */
package com.landerel.a3dcollagephotomaker.cube;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves a photo of the cube editor: one finger drags it, two fingers scale and rotate it. The
 * frame the editor hands in stays where it is.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * NaN means there is no drag anchor, so the next single-finger move only records a position.
     * lastY counts only while lastX is a number.
     */
    private float lastX = Float.NaN, lastY;
    /**
     * Captured when the second finger lands; every later move compares against them, so the result
     * does not drift from step to step.
     */
    private float startDistance, startAngle, startScale, startRotation;

    public MultiTouchListener(ImageView frame) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Measured in the parent's coordinates, which the view's own moves leave unchanged.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        // getActionMasked drops the pointer index bits, so a second finger's ACTION_POINTER_DOWN
        // still matches its case.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only pointers 0 and 1 are measured, so any third finger is ignored.
                startDistance = distance(e);
                startAngle = angle(e);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view starts a new drag from where it is.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    // Two fingers that start on the same point give distance 0; scaling is skipped
                    // then to avoid dividing by zero.
                    if (startDistance > 0) {
                        // Fingers 20 pixels apart at the start and 40 apart now give startScale ×
                        // 2. Both axes get the same value.
                        float scale = startScale * distance(e) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Fingers at 0° at the start and at 90° now add 90° to the starting rotation.
                    view.setRotation(startRotation + angle(e) - startAngle);
                } else {
                    // The first move after a down with no anchor, or after a finger lifted, only
                    // sets the anchor; this keeps the view from jumping.
                    if (!Float.isNaN(lastX)) {
                        view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                        view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                    }
                    // The anchor moves every time, so each step adds just its own change: down at
                    // (10,10) then a move to (60,40) adds (50,30).
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
        }
        // Only the copy made by obtain is recycled; the caller's event is left alone.
        e.recycle();
        // Not consumed, so the view's own click and long-click handling still run.
        return false;
    }

    /**
     * The straight-line distance between the first two pointers.
     */
    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    /**
     * The angle of the line from pointer 0 to pointer 1, in degrees from −180 to 180: a pointer
     * straight below gives 90.
     */
    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
