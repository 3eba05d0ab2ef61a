package com.bravinix.news.entity.bluetooth;

/**
 * Base of the nodes of an expandable tree list (BaseExpandNode). BRVAH 4, which this app uses, has
 * no node classes, so the base lives here.
 */
public abstract class BaseNode {
}
