/*
 * Holds a HideBaseAdapter's selected and anchor positions; -1 means none.
 */
package applock.theme.style.files.adapter;

class SelectionState {
    final HideBaseAdapter owner;
    public int anchor;

    public int selected;


    SelectionState(final HideBaseAdapter owner) {
        this.owner = owner;
    }
}
