package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Substituto (stubs/) da anotação RequiresApi da biblioteca de suporte. */
@Retention(RetentionPolicy.CLASS)
public @interface RequiresApi {
    /**
     * Only api exists here, unlike the library, which also has value.
     */
    int api() default 1;
}
