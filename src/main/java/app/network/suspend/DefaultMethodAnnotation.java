/*
 * Supplies one shared runtime instance of the MethodAnnotation marker, for code that needs the
 * annotation value without reading it from a method.
 */
package app.network.suspend;

import java.lang.annotation.Annotation;

/**
 * A singleton instance of {@link MethodAnnotation}.
 */
public final class DefaultMethodAnnotation implements MethodAnnotation {

    public static final DefaultMethodAnnotation INSTANCE = new DefaultMethodAnnotation();

    @Override
    public Class<? extends Annotation> annotationType() {
        return MethodAnnotation.class;
    }

    @Override
    public boolean equals(Object o) {
        // Every MethodAnnotation counts as equal because the type declares no members to compare,
        // and the constant hashCode agrees with that.
        return o instanceof MethodAnnotation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + MethodAnnotation.class.getName() + "()";
    }
}
