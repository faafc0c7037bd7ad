// Stands in for RongCloud IM (io.rong.imlib.IRongCoreListener): the connection status listener.
package io.rong.imlib;

public interface IRongCoreListener {
    interface ConnectionStatusListener {
        /**
         * Only three states here; the SDK also reports others, such as being kicked offline.
         */
        enum ConnectionStatus {
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Disconnected");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() { return value; }
            public String getMessage() { return message; }
        }

        void onChanged(ConnectionStatus status);
    }
}
