/*
 * Holds three optional Method references as one immutable group, plus a shared all-null group and
 * a mutable static slot that starts null and is not filled here.
 */
package coroutines;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReflectionCache {
   @NotNull
   public static final ReflectionCache.MethodRefs EMPTY = new ReflectionCache.MethodRefs(null, null, null);
   /**
    * Public, static and unsynchronized, so every caller reads and writes the same field.
    */
   @Nullable
   public static MethodRefs cache;

   public static final class MethodRefs {
      @Nullable
      public final Method first;
      @Nullable
      public final Method second;
      @Nullable
      public final Method third;

      public MethodRefs(@Nullable Method first, @Nullable Method second, @Nullable Method third) {
         this.first = first;
         this.second = second;
         this.third = third;
      }
   }
}
