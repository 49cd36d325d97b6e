package ucci.com.dmw.model.authentication;

import java.io.Serializable;

/**
 * Gson model of the "groups" value of a login result.
 */
public class Groups implements Serializable {
}
