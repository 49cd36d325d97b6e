package ucci.com.dmw.model;

import java.io.Serializable;

/**
 * Serializable base of the service response models.
 */
public class ServiceStatusContainer implements Serializable {
}
