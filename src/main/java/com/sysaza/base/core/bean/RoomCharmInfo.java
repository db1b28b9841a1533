/*
 * Holds a charm value, a withHat flag and a type, with getters, setters and a toString that prints
 * all three for logging.
 */
package com.sysaza.base.core.bean;

public class RoomCharmInfo {
    private int value;
    private boolean withHat;
    private int type;

    @Override
    public String toString() {
        return "RoomCharmInfo{" +
                "value=" + value +
                ", withHat=" + withHat +
                ", type=" + type +
                '}';
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public boolean isWithHat() {
        return withHat;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setWithHat(boolean withHat) {
        this.withHat = withHat;
    }

    /**
     * Needed alongside the two-argument constructor, because declaring any constructor removes
     * Java's implicit no-argument one.
     */
    public RoomCharmInfo() {

    }

    /**
     * Leaves type at 0; call setType afterward when another type is needed.
     */
    public RoomCharmInfo(int value, boolean withHat) {
        this.value = value;
        this.withHat = withHat;
    }
}
