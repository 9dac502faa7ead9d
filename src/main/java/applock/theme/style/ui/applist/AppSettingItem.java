/*
 * Plain holder of two public int fields, set by the constructor and changeable afterwards.
 */
package applock.theme.style.ui.applist;

/**
 * One row of AppSettingActivity: its title and its type, the code its click or switch is handled by.
 */
public class AppSettingItem {
    public int type;
    public int title;

    public AppSettingItem(int type, int title) {
        this.type = type;
        this.title = title;
    }
}
