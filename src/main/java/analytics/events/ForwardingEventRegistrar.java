package analytics.events;

import registry.EventSinkRegistry;

import hub.AnalyticsHub;

/**
 * Forwards events from {@link AnalyticsHub} to the given sink.
 *
 */
public final class ForwardingEventRegistrar {
  public final EventSinkRegistry.Sink sink;

  /**
   * @param hub The hub to listen on
   * @param sink Receives the forwarded events
   */
  public ForwardingEventRegistrar(AnalyticsHub hub, EventSinkRegistry.Sink sink) {
    // The sink is set before the listener is registered, so the first event already finds it.
    this.sink = sink;
    hub.addListener(new ForwardingEventListener(this));
  }
}
