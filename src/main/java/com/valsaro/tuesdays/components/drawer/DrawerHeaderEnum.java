/*
 * Drawer section headers, each with its drawer position, 0 to 5, and an upper-case label.
 */
package com.valsaro.tuesdays.components.drawer;

public enum DrawerHeaderEnum {
    MY_STUFF(0, "MY STUFF"),
    REDEEMED(1, "REDEEMED"),
    GIFTED(2, "GIFTED"),
    DELETED(3, "DELETED"),
    EXPIRED(4, "EXPIRED"),
    PENDING(5, "PENDING");

    private final int positionInDrawer;
    /**
     * name() still returns the identifier, such as MY_STUFF; getName and toString return "MY
     * STUFF".
     */
    private final String name;

    private DrawerHeaderEnum(int positionInDrawer, String name) {
        this.positionInDrawer = positionInDrawer;
        this.name = name;
    }

    public int getPositionInDrawer() {
        return positionInDrawer;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
