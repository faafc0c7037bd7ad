// Stands in for RongCloud IM (io.rong.imlib.IRongCoreEnum): the result and error codes the
// in-process IM reports.
package io.rong.imlib;

/**
 * Each enum here holds only the few codes this stub reports; the SDK's enums define many more.
 */
public class IRongCoreEnum {
    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004, "Token is empty or unknown."),
        RC_CONNECTION_EXIST(34001, "Already connected.");

        private final int value;
        private final String message;

        ConnectionErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }
        public String getMessage() { return message; }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0);

        private final int value;

        DatabaseOpenStatus(int value) {
            this.value = value;
        }

        public int getValue() { return value; }
    }

    public enum CoreErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "Not connected."),
        PARAMETER_ERROR(33003, "Parameter error."),
        REJECTED_BY_BLACKLIST(405, "The receiver has put the sender on the blacklist.");

        private final int value;
        private final String message;

        CoreErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }
        public String getMessage() { return message; }
    }
}
