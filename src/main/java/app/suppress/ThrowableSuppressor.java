/*
 * Supplies Kotlin's platform hook for suppressed exceptions by delegating straight to
 * Throwable.addSuppressed.
 */
package app.suppress;

import org.jetbrains.annotations.NotNull;

import kotlin.internal.PlatformImplementations;

public class ThrowableSuppressor extends PlatformImplementations {
  @Override
  public void addSuppressed(@NotNull Throwable throwable, @NotNull Throwable throwable1) {
    throwable.addSuppressed(throwable1);
  }
}
