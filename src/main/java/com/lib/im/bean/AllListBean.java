/*
 * An immutable pair of list type and row data, both fixed by the constructor.
 */
package com.lib.im.bean;

/**
 * One row of an IM list: type picks the row's view (0 chat, 1 following, 2 follower, 3 call
 * history, the list type of the fragment that made it) and data holds the row.
 */
public class AllListBean {
    private final int type;
    private final ListBean data;

    public AllListBean(int type, ListBean data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public ListBean getData() {
        return data;
    }
}
