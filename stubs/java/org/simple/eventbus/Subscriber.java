/*
 * Stand-in for AndroidEventBus's @Subscriber annotation (org.simple.eventbus). Real replacement.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method of a registered object as a receiver of the events posted with its tag. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    /** The tag the method receives; posts without a tag carry the default one. */
    String tag() default EventBus.DEFAULT_TAG;
}
