/*
 * The backend stand-in (see BackendServer): an error answer, sent as HTTP <status> with
 * {"ret":<status>,"msg":<message>}; the app shows the message to the user.
 */
package server;

public class ApiError extends RuntimeException {

    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
