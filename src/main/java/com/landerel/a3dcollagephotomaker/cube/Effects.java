/*
 * The cube editor's colour effects. Each numbered method passes a saturation value and per-channel
 * factors and offset to apply. apply builds one matrix starting from identity and sets it as the
 * view's colour filter. Because each call replaces the filter, effects never stack, and
 * applyEffectNone removes whatever is set.
 */
package com.landerel.a3dcollagephotomaker.cube;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The cube editor's colour effects: each sets a colour matrix filter on the view.
 */
public class Effects {

    /**
     * Saturation first, then each channel scaled by red, green and blue and shifted by offset.
     */
    private static void apply(ImageView view, float saturation, float red, float green, float blue, float offset) {
        // A new matrix every call starts from identity, so no earlier effect carries over.
        ColorMatrix matrix = new ColorMatrix();
        // 0 leaves only the weighted grey value, 1 keeps the colours, and values above 1 boost
        // them.
        matrix.setSaturation(saturation);
        // postConcat runs this matrix after the saturation one. In each row the first four entries
        // scale R, G, B and A, and the fifth adds an offset in 0–255 colour units. The last row
        // leaves alpha untouched.
        matrix.postConcat(new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0}));
        // The result is clamped to 0–255 per channel, and any earlier filter on the view is
        // replaced.
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyEffectNone(ImageView view) {
        // Removes the filter altogether, so the view draws its original colours.
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        // Saturation 0 with unit factors leaves plain grey.
        apply(view, 0, 1, 1, 1, 0);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        apply(view, 0, 1.1f, 0.95f, 0.75f, 0);
    }

    /** Inverted. */
    public static void applyEffect3(ImageView view) {
        // Each channel becomes 255 minus itself: a red of 200 turns into 55.
        apply(view, 1, -1, -1, -1, 255);
    }

    /** Warmer. */
    public static void applyEffect4(ImageView view) {
        apply(view, 1, 1.2f, 1, 0.8f, 0);
    }

    /** Colder. */
    public static void applyEffect5(ImageView view) {
        apply(view, 1, 0.8f, 1, 1.2f, 0);
    }

    /** Brighter. */
    public static void applyEffect6(ImageView view) {
        // Adds 40 to every channel: 200 becomes 240, and 230 would reach 270 and clamp to 255.
        apply(view, 1, 1, 1, 1, 40);
    }

    /** Darker. */
    public static void applyEffect7(ImageView view) {
        apply(view, 1, 0.7f, 0.7f, 0.7f, 0);
    }

    /** Faded. */
    public static void applyEffect8(ImageView view) {
        // Black (0) becomes 50 and white (255) becomes 254, which narrows the range.
        apply(view, 0.6f, 0.8f, 0.8f, 0.8f, 50);
    }

    /** Vivid. */
    public static void applyEffect9(ImageView view) {
        apply(view, 2, 1, 1, 1, 0);
    }

    /** Red tint. */
    public static void applyEffect10(ImageView view) {
        apply(view, 1, 1.4f, 0.9f, 0.9f, 0);
    }

    /** Green tint. */
    public static void applyEffect11(ImageView view) {
        apply(view, 1, 0.9f, 1.4f, 0.9f, 0);
    }

    /** Blue tint. */
    public static void applyEffect12(ImageView view) {
        apply(view, 1, 0.9f, 0.9f, 1.4f, 0);
    }

    /** Purple. */
    public static void applyEffect13(ImageView view) {
        apply(view, 1, 1.2f, 0.8f, 1.3f, 0);
    }

    /** Golden. */
    public static void applyEffect14(ImageView view) {
        apply(view, 0.5f, 1.3f, 1.1f, 0.6f, 10);
    }

    /** Cyan. */
    public static void applyEffect15(ImageView view) {
        apply(view, 1, 0.6f, 1.1f, 1.2f, 0);
    }

    /** Magenta. */
    public static void applyEffect16(ImageView view) {
        apply(view, 1, 1.2f, 0.6f, 1.2f, 0);
    }

    /** Washed out. */
    public static void applyEffect17(ImageView view) {
        apply(view, 0.3f, 1, 1, 1, 30);
    }

    /** High contrast. */
    public static void applyEffect18(ImageView view) {
        // 1.5x minus 60 keeps 120 fixed, with 120 × 1.5 − 60 = 120. A channel of 100 drops to 90
        // and 200 rises to 240.
        apply(view, 1, 1.5f, 1.5f, 1.5f, -60);
    }

    /** Night. */
    public static void applyEffect19(ImageView view) {
        apply(view, 0.4f, 0.6f, 0.7f, 1, -10);
    }

    /** Inverted grey. */
    public static void applyEffect20(ImageView view) {
        // Grey first, then inverted, so a grey of 200 becomes 55.
        apply(view, 0, -1, -1, -1, 255);
    }

    /** Blue grey. */
    public static void applyEffect21(ImageView view) {
        apply(view, 0, 0.8f, 0.9f, 1.2f, 0);
    }

    /** Sunset. */
    public static void applyEffect22(ImageView view) {
        apply(view, 1.3f, 1.3f, 0.9f, 0.7f, 15);
    }
}
