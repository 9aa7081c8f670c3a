package com.elmelia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field to an attribute of the entity's element. defaultValue is left out when written, unusedBy names a field whose value suppresses this attribute, and an inheritable attribute is also looked up on the ancestors.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XMLAttribute {
	String name() default "";

	String type() default "";

	String format() default "";

	String defaultValue() default "";

	String unusedBy() default "";

	boolean inheritable() default false;
}
