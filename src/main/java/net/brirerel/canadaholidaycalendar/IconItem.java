package net.brirerel.canadaholidaycalendar;

/**
 * One event icon: its id (the event type stored for it), a label, its drawable and the drawable's
 * name.
 */
public class IconItem {
    /**
     * Stored as an event's type when this icon is picked in the event form.
     */
    private String id;
    private String label;
    /**
     * Drawable resource id, handed to getDrawable when a row is drawn.
     */
    private int iconRes;
    private String iconName;

    public IconItem(String id, String label, int iconRes, String iconName) {
        this.id = id;
        this.label = label;
        this.iconRes = iconRes;
        this.iconName = iconName;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconName() {
        return iconName;
    }
}
