/*
 * Holds one tab bar entry as seven String fields with paired accessors and no validation. It also
 * has a toString that prints every field and a static accessor that exposes its fixed
 * serialVersionUID.
 */
package com.dratenix.fangxinjie.entity;

import java.io.Serializable;

public class Tabbar implements Serializable {
    /**
     * Because the id is declared explicitly, adding a field keeps previously serialized Tabbar
     * data readable, and the new field is left null after reading.
     */
    private static final long serialVersionUID = -3197832132995273265L;

    private String tabbarHref;
    /**
     * tabbarSort and tabbarEnable are Strings, so sorting by tabbarSort as text puts "10" before
     * "9" unless it is parsed first.
     */
    private String tabbarSort;
    private String tabbarName;
    private String tabbarEnable;
    private String editTime;
    private String tabbarId;
    private String tabbarIcon;

    public String getTabbarHref() {
        return tabbarHref;
    }

    public void setTabbarHref(String tabbarHref) {
        this.tabbarHref = tabbarHref;
    }

    public String getTabbarSort() {
        return tabbarSort;
    }

    public void setTabbarSort(String tabbarSort) {
        this.tabbarSort = tabbarSort;
    }

    public String getTabbarName() {
        return tabbarName;
    }

    public void setTabbarName(String tabbarName) {
        this.tabbarName = tabbarName;
    }

    public String getTabbarEnable() {
        return tabbarEnable;
    }

    public void setTabbarEnable(String tabbarEnable) {
        this.tabbarEnable = tabbarEnable;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getTabbarId() {
        return tabbarId;
    }

    public void setTabbarId(String tabbarId) {
        this.tabbarId = tabbarId;
    }

    public String getTabbarIcon() {
        return tabbarIcon;
    }

    public void setTabbarIcon(String tabbarIcon) {
        this.tabbarIcon = tabbarIcon;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null' and looks the same
        // as the literal text "null".
        return "Tabbar{" +
                "tabbarHref='" + tabbarHref + '\'' +
                ", tabbarSort='" + tabbarSort + '\'' +
                ", tabbarName='" + tabbarName + '\'' +
                ", tabbarEnable='" + tabbarEnable + '\'' +
                ", editTime='" + editTime + '\'' +
                ", tabbarId='" + tabbarId + '\'' +
                ", tabbarIcon='" + tabbarIcon + '\'' +
                '}';
    }

    /**
     * A static method that returns the constant above without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
