/*
 * Hands string payloads to the supplied executor as tasks that receive this dispatcher, choosing a
 * tracked task that also carries a signal event or a plain task.
 */
package app.ads.bridge;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import jobs.DispatchTask;
import tasks.TrackedDispatchTask;

public final class ServiceDispatcher {
   public final Executor executor;
   public final Context context;
   public final SignalCollector sdkSettings;
   public final RequestClient listener;

   public ServiceDispatcher(Context context, Executor executor, RequestClient listener, SignalCollector sdkSettings) {
      this.context = context;
      this.executor = executor;
      this.listener = listener;
      this.sdkSettings = sdkSettings;
   }

   /**
    * Casts each element to String, so a non-String element throws ClassCastException; an empty
    * list dispatches nothing, and events are always null here.
    */
   public final void dispatchAll(List payloads) {
      Iterator iterator = payloads.iterator();

      while(iterator.hasNext()) {
         this.dispatch((String)iterator.next(), null);
      }

   }

   public final void dispatch(String payload, SignalEvent event) {
      // Tracked tasks run only when both checks hold; otherwise the event is dropped. The flag is
      // checked only after isEnabled() passes, and a null flag value throws on unboxing.
      if (SignalCollector.isEnabled() && (Boolean)Flags.DISPATCH.get()) {
         this.executor.execute(new TrackedDispatchTask(this, payload, event));
      } else {
         this.executor.execute(new DispatchTask(this, payload));
      }

   }
}
