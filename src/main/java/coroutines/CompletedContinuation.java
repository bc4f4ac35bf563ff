/*
 * Marks a continuation that has already finished: a single shared instance whose context lookup
 * and resume both throw IllegalStateException, so any late use fails at once instead of running
 * again.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * After ContinuationImpl.releaseIntercepted stores INSTANCE, later intercepted() calls return it,
 * and resuming it throws.
 */
public final class CompletedContinuation implements Continuation<Object> {
   @NotNull
   public static final CompletedContinuation INSTANCE = new CompletedContinuation();

   @Override
   @NotNull
   public CoroutineContext getContext() {
      throw new IllegalStateException(("This continuation is already complete").toString());
   }

   @Override
   public void resumeWith(@NotNull Object result) {
      throw new IllegalStateException(("This continuation is already complete").toString());
   }

   @Override
   @NotNull
   public String toString() {
      return "This continuation is already complete";
   }
}
