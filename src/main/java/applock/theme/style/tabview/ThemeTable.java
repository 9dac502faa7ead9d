/*
 * Holds the theme resource ids in parallel static arrays, which the two theme fragments and their
 * grids read by the same position.
 */
package applock.theme.style.tabview;

import applock.theme.vault.R;

/**
 * The theme resources, by position. Gesture themes: preview image, screen background and the
 * pattern cell images. PIN themes: preview image, number button background and screen background.
 */
public class ThemeTable {
    /**
     * Every array of one kind must keep the same length and order as its preview array, since a
     * tap indexes them all with the preview's position; the arrays are public and not final, so
     * any code may replace them.
     */
    public static int[] images = {R.drawable.theme_gesture_1, R.drawable.theme_gesture_2, R.drawable.theme_gesture_3};
    public static int[] backgrounds = {R.drawable.theme_gesture_bg_1, R.drawable.theme_gesture_bg_2, R.drawable.theme_gesture_bg_3};
    public static int[] normals = {R.drawable.theme_cell_normal_1, R.drawable.theme_cell_normal_2, R.drawable.theme_cell_normal_3};
    public static int[] selecteds = {R.drawable.theme_cell_selected_1, R.drawable.theme_cell_selected_2, R.drawable.theme_cell_selected_3};
    public static int errorCell = R.drawable.theme_cell_error;

    public static int[] pinImages = {R.drawable.theme_pin_1, R.drawable.theme_pin_2, R.drawable.theme_pin_3};
    public static int[] numBgs = {R.drawable.theme_num_bg_1, R.drawable.theme_num_bg_2, R.drawable.theme_num_bg_3};
    public static int[] numBgBackgrounds = {R.drawable.theme_num_bg_bg_1, R.drawable.theme_num_bg_bg_2, R.drawable.theme_num_bg_bg_3};
}
