/*
 * Hub listener that packs each accepted event's name, timestamp and params into one bundle for the
 * registrar's sink.
 */
package analytics.events;

import android.os.Bundle;

import sinks.EventSink;

import hub.AnalyticsHub;

/** Forwards AnalyticsHub events to an EventSink. */
public final class ForwardingEventListener implements AnalyticsHub.Listener {
  public final ForwardingEventRegistrar registrar;

  public ForwardingEventListener(ForwardingEventRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
    // Drops events with no origin, events whose origin is "crash", and any name in
    // ReservedEvents.NAMES.
    if (origin == null || origin.equals("crash") || ReservedEvents.NAMES.contains(name)) {
      return;
    }
    Bundle eventBundle = new Bundle();
    eventBundle.putString("name", name);
    eventBundle.putLong("timestampInMillis", timestampInMillis);
    // params is nested under its own key rather than merged into the outer bundle.
    eventBundle.putBundle("params", params);

    ((EventSink) registrar.sink).send(3, eventBundle);
  }
}
