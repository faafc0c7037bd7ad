// Stands in for RongCloud IM (io.rong.imlib.model.UnknownMessage): what a received body turns into
// when its class was not registered with RongIMClient.registerMessageType.
package io.rong.imlib.model;

public class UnknownMessage extends MessageContent {
    private final String objectName;

    public UnknownMessage(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectName() {
        return objectName;
    }

    @Override
    public String toString() {
        return "UnknownMessage{" + objectName + "}";
    }
}
