/*
 * Hub listener that forwards an event to its registrar's sink only when the event name is in the
 * registrar's name set, sending just the name, translated through EventNameMapper when a mapping
 * exists.
 */
package analytics.events;

import android.os.Bundle;

import java.util.Set;

import sinks.EventSink;

import hub.AnalyticsHub;

import measurement.config.EventNameMapper;

/** Passes a subset of events to the given sink.  */
public final class FilteredEventListener implements AnalyticsHub.Listener {
  public final EventFilterRegistrar filter;

  public FilteredEventListener(EventFilterRegistrar filter) {
    this.filter = filter;
  }

  @Override
  public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
    if (!filter.blockedEvents.contains(name)) {
      return;
    }
    Bundle eventBundle = new Bundle();
    Set<?> reservedEvents = ReservedEvents.NAMES;
    // A null result means no mapping, so the original name is sent.
    String mappedName = EventNameMapper.map(name);
    eventBundle.putString("events", mappedName != null ? mappedName : name);
    ((EventSink) filter.sink).send(2, eventBundle);
  }
}
