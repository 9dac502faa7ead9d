/*
 * Lets adapters and listeners read and flip an item's checked flag.
 */
package applock.theme.style.files.adapter;

public interface Selectable {
    void setChecked(boolean checked);
    boolean isChecked();
}
