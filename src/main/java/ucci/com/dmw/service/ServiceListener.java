package ucci.com.dmw.service;

/**
 * Defines a handler for processing the response of the service call.
 */
public interface ServiceListener
{
    /**
     * The caller must cast the response; its type depends on the service call.
     */
    void handleResponse(Object response);
}
