package ucci.com.dmw.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the objects that live as long as the App: one instance for the whole process.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
