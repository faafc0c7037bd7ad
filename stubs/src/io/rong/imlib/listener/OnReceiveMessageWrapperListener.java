// Stands in for RongCloud IM (io.rong.imlib.listener.OnReceiveMessageWrapperListener): receives the
// messages the in-process IM delivers to the connected user.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);
}
