/*
 * Runtime field annotation that BaseDAO reads to name a column, mark the primary key and give a
 * default value.
 */
package com.bit.lib.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps an entity field to a column; the column name may differ from the field name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name();

	boolean primary() default false;

	String default_value() default "";
}
