/*
 * Holds a sink and a name set shared with the FilteredEventListener it registers on the hub; the
 * set starts empty, and only event names later added to it reach the sink.
 */
package analytics.events;

import java.util.HashSet;
import java.util.Set;

import registry.EventSinkRegistry;

import hub.AnalyticsHub;

/** {@link AnalyticsHub} event listener that only forwards certain events. */
public final class EventFilterRegistrar {
  public final EventSinkRegistry.Sink sink;
  public final Set<String> blockedEvents;

  public EventFilterRegistrar(AnalyticsHub hub, EventSinkRegistry.Sink sink) {
    this.sink = sink;
    hub.addListener(new FilteredEventListener(this));
    this.blockedEvents = new HashSet<>();
  }
}
