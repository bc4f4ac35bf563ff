/*
 * Builds the continuation base that caches the interceptor's wrapper for the coroutine's context.
 * intercepted() asks the context's ContinuationInterceptor once and reuses the answer.
 * releaseIntercepted() hands that wrapper back and replaces the cache with the completed marker,
 * so it must run only after the last resume.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
   @Nullable
   private final CoroutineContext _context;
   /**
    * Holds null until intercepted() first runs, then the interceptor's wrapper or this, and after
    * release the completed marker.
    */
   @Nullable
   private transient Continuation<Object> intercepted;

   public ContinuationImpl(@Nullable Continuation<Object> completion, @Nullable CoroutineContext _context) {
      super(completion);
      this._context = _context;
   }

   @Override
   @NotNull
   public CoroutineContext getContext() {
      // The context is null when it was built from a null completion with no explicit context, and
      // the check then throws.
      CoroutineContext context = this._context;
      Intrinsics.checkNotNull(context);
      return context;
   }

   /**
    * On the first call, a context with no interceptor, or an interceptor returning null, caches
    * this object itself, so the lookup is never repeated.
    */
   @NotNull
   public final Continuation<Object> intercepted() {
      Continuation<Object> result = this.intercepted;
      if(result == null) {
         CoroutineContext context = this.getContext();
         ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
         if(interceptor != null) {
            result = interceptor.interceptContinuation(this);
            if(result != null) {
               this.intercepted = result;
               return result;
            }
         }

         result = this;
         this.intercepted = this;
      }

      return result;
   }

   @Override
   public void releaseIntercepted() {
      Continuation<Object> current = this.intercepted;
      // Nothing is handed back when the cache is empty or is this object, since no interceptor
      // produced a wrapper.
      if(current != null && current != this) {
         CoroutineContext context = this.getContext();
         CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
         Intrinsics.checkNotNull(element);
         ((ContinuationInterceptor)element).releaseInterceptedContinuation(current);
      }

      this.intercepted = CompletedContinuation.INSTANCE;
   }

   /**
    * Inherits the completion's context, or a null context when completion is null.
    */
   public ContinuationImpl(@Nullable Continuation<Object> completion) {
      this(completion, completion != null ? completion.getContext() : null);
   }
}
