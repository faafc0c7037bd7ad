// Stands in for RongCloud IM (io.rong.imlib.model.MessageContent): the base of every message body;
// carries the free-form extra text the app reads and writes.
package io.rong.imlib.model;

public abstract class MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
