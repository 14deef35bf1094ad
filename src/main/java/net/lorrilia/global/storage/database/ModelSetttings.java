/*
 * Type-level annotation that gives an entity a name. Runtime retention lets Model read it by
 * reflection, and @Inherited passes it on to subclasses.
 */
package net.lorrilia.global.storage.database;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface ModelSetttings {
	public abstract String name();

}
