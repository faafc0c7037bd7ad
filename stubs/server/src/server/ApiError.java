// Stands in for the app's HTTP server: a failure answered as the envelope {Code, Message, Data: null}.
package server;

/** Thrown by a handler to answer a non-200 envelope code (121, 400, 404, 777, 1001, ...). */
public final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
