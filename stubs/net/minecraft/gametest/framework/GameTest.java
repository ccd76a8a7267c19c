// Plain stand-in for Minecraft 1.20.1's GameTest annotation: a game test method with its template, batch and time limit.
package net.minecraft.gametest.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    String template() default "";
    String batch() default "defaultBatch";
    int timeoutTicks() default 100;
}
