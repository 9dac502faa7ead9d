package applock.theme.style.files.adapter;

public interface SelectAllListener {
    /**
     * anyChecked is true when at least one item is checked, not only when all are.
     */
    void onSelectAllChanged(boolean anyChecked);
}
