/*
 * Holds a settings row's id, name and type as plain ints, read back through getters and never
 * changed after construction.
 */
package applock.theme.style.model;

public class SettingItem {
    private int id;
    private int name;
    private int type;

    public SettingItem(int id, int icon, int name, int detailOn, int detailOff, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
