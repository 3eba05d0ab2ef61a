/*
 * Adds an expanded flag to a node; each new instance starts expanded until setExpanded(false).
 */
package com.bravinix.news.entity.bluetooth;

public abstract class BaseExpandNode extends BaseNode {
    private boolean isExpanded = true;

    public final boolean isExpanded() {
        return isExpanded;
    }

    public final void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
