package applock.theme.style.model;

public class SettingItem {
    private int id;
    private int icon;
    private int name;
    private int detailOn;
    private int detailOff;
    private int type;

    public SettingItem(int id, int icon, int name, int detailOn, int detailOff, int type) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.detailOn = detailOn;
        this.detailOff = detailOff;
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
