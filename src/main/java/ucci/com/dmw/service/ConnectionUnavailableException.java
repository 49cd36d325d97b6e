/*
 * Checked throwable that only carries a detail message.
 */
package ucci.com.dmw.service;

public class ConnectionUnavailableException extends Throwable {
    public ConnectionUnavailableException(String detailMessage) {
        super(detailMessage);
    }
}
