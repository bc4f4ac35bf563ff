/*
 * Maps a Kotlin class to its Java class, swapping each primitive type class for its boxed wrapper;
 * non-primitive classes come back unchanged.
 */
package app.reflect;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class PrimitiveClassesKt {
    @NotNull
    public static final <T> Class<T> toWrapperClass(@NotNull KClass<T> $this$toWrapperClass) {
        Intrinsics.checkNotNullParameter($this$toWrapperClass, "<this>");
        Class cls;
        // The cast to ClassBasedDeclarationContainer reaches the backing java.lang.Class.
        cls = ((ClassBasedDeclarationContainer) $this$toWrapperClass).getJClass();
        if (!cls.isPrimitive()) return cls;
        // Primitive class names are the type keywords, so int maps to Integer.class; the nine
        // cases cover every primitive, void included.
        switch (cls.getName()) {
            case "void": {
                cls = Void.class;
                break;
            }
            case "boolean": {
                cls = Boolean.class;
                break;
            }
            case "char": {
                cls = Character.class;
                break;
            }
            case "byte": {
                cls = Byte.class;
                break;
            }
            case "short": {
                cls = Short.class;
                break;
            }
            case "int": {
                cls = Integer.class;
                break;
            }
            case "float": {
                cls = Float.class;
                break;
            }
            case "long": {
                cls = Long.class;
                break;
            }
            case "double": {
                cls = Double.class;
                break;
            }
        }
        return cls;
    }
}
