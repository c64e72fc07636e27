// Stand-in for the lifecycle library's OnLifecycleEvent annotation, under the obfuscated name that the
// app uses. The generated adapters, not this annotation, say which method runs on which event.
package c.j;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface t {
    g.a value();
}
