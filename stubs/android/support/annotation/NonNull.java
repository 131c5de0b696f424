package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Substituto (stubs/) da anotação NonNull da biblioteca de suporte. */
@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
