/*
 * Receives selection, click and any-checked events from the folder-and-file adapters.
 */
package applock.theme.style.files.adapter;

public interface HideCallback {

    void onSelectItem(Selectable item);

    void onItemClick(Object o);

    void onCheckedStateChanged(boolean anyChecked);

}
