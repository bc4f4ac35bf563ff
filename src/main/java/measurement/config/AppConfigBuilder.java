/*
 * Collects filter outcomes and timestamps for one app id and turns them into an AppConfigProto.
 * applyEvent folds each FilterResult into two BitSets and two timestamp maps, all keyed by the
 * filter's id. buildConfig copies that state, together with the index, the enabled flag and any
 * earlier AppInfoProto, into nested protos. The two-argument constructor starts empty and enabled.
 * The longer one restores earlier state, starts disabled and keeps the given info, which
 * buildConfig emits as the previous info.
 */
package measurement.config;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import collection.ArrayMap;
import internal.AppConfigProto;
import internal.AppInfoProto;
import internal.EventFilterProto;
import internal.FilterFlags;
import internal.MessageBuilder;
import internal.PropertyFilterProto;
import internal.TimestampEntryProto;
import internal.TimestampListProto;

public final class AppConfigBuilder {
    /**
     * The owner's service config is read for the timestamp deduplication flag in applyEvent.
     */
    public final ResultsEvaluator owner;
    public AppInfoProto config;
    public String appId;
    public boolean enabled;
    /**
     * Bits are indexed by filter id: a set bit records a true result, and the same holds for
     * overrides.
     */
    public BitSet filterResults;
    public BitSet filterOverrides;
    /**
     * timestamps holds the newest latestTimestamp per id, and timestampLists holds the event
     * timestamps per id, both in seconds.
     */
    public Map<Integer, Long> timestamps;
    public Map<Integer, List<Long>> timestampLists;

    public final AppConfigProto buildConfig(int index) {
        MessageBuilder builder = AppConfigProto.newBuilder();
        // This guard comes before every setter in this method. If the builder has already produced
        // a message, copyOnWrite is called and the flag is reset before the instance is changed.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        AppConfigProto.setIndex((AppConfigProto) builder.instance, index);

        boolean enabled = this.enabled;
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        AppConfigProto.setEnabled((AppConfigProto) builder.instance, enabled);

        // Previous info is written only when this builder was restored from earlier info.
        AppInfoProto config = this.config;
        if (config != null) {
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            AppConfigProto.setPreviousInfo((AppConfigProto) builder.instance, config);
        }

        MessageBuilder infoBuilder = AppInfoProto.newBuilder();
        List filterResultList = com.google.android.gms.measurement.internal.p_2.G(this.filterResults);
        if (infoBuilder.isBuilt) {
            infoBuilder.copyOnWrite();
            infoBuilder.isBuilt = false;
        }
        AppInfoProto.setFilterResults((AppInfoProto) infoBuilder.instance, filterResultList);
        List filterOverrideList = com.google.android.gms.measurement.internal.p_2.G(this.filterOverrides);
        if (infoBuilder.isBuilt) {
            infoBuilder.copyOnWrite();
            infoBuilder.isBuilt = false;
        }
        AppInfoProto.setFilterOverrides((AppInfoProto) infoBuilder.instance, filterOverrideList);

        Map<Integer, Long> timestamps = this.timestamps;
        ArrayList<TimestampEntryProto> entries;
        // A null timestamps map leaves the timestamps field unset, and entries whose value is null
        // are skipped.
        if (timestamps == null) {
            entries = null;
        } else {
            entries = new ArrayList<>(timestamps.size());

            Set<Integer> events = this.timestamps.keySet();

            for (Integer i : events) {
                int key = i;
                Long value = this.timestamps.get(key);
                if (value != null) {
                    MessageBuilder entry = TimestampEntryProto.newBuilder();
                    if (entry.isBuilt) {
                        entry.copyOnWrite();
                        entry.isBuilt = false;
                    }
                    TimestampEntryProto.setKey((TimestampEntryProto) entry.instance, key);
                    long timestamp = value;
                    if (entry.isBuilt) {
                        entry.copyOnWrite();
                        entry.isBuilt = false;
                    }
                    TimestampEntryProto.setTimestamp((TimestampEntryProto) entry.instance, timestamp);
                    entries.add((TimestampEntryProto) entry.build());
                }
            }
        }
        if (entries != null) {
            if (infoBuilder.isBuilt) {
                infoBuilder.copyOnWrite();
                infoBuilder.isBuilt = false;
            }
            AppInfoProto.setTimestamps((AppInfoProto) infoBuilder.instance, entries);
        }

        Map<Integer, List<Long>> timestampLists = this.timestampLists;
        List<TimestampListProto> lists;
        if (timestampLists == null) {
            // Unlike timestamps, a null lists map still sets the field, as an empty list.
            lists = Collections.emptyList();
        } else {
            ArrayList<TimestampListProto> allValues = new ArrayList<>(timestampLists.size());

            Set<Integer> keys = this.timestampLists.keySet();

            for (Integer key : keys) {
                MessageBuilder entry = TimestampListProto.newBuilder();
                int keyValue = key;
                if (entry.isBuilt) {
                    entry.copyOnWrite();
                    entry.isBuilt = false;
                }
                TimestampListProto.setKey((TimestampListProto) entry.instance, keyValue);

                List<Long> value = this.timestampLists.get(key);
                if (value != null) {
                    // The stored list is sorted in place, so this builder's own list is reordered
                    // too; for example, [30, 10, 20] becomes [10, 20, 30]. A key with a null list
                    // is still emitted, carrying only its key.
                    Collections.sort(value);
                    if (entry.isBuilt) {
                        entry.copyOnWrite();
                        entry.isBuilt = false;
                    }
                    TimestampListProto.setTimestamps((TimestampListProto) entry.instance, value);
                }
                allValues.add((TimestampListProto) entry.build());
            }
            lists = allValues;
        }
        if (infoBuilder.isBuilt) {
            infoBuilder.copyOnWrite();
            infoBuilder.isBuilt = false;
        }
        AppInfoProto.setTimestampLists((AppInfoProto) infoBuilder.instance, lists);

        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        AppConfigProto.setCurrentInfo((AppConfigProto) builder.instance, (AppInfoProto) infoBuilder.build());

        return (AppConfigProto) builder.build();
    }

    public final void applyEvent(FilterResult event) {
        // Every event must be a TypedFilterResult. Type 0 reads its id from an EventFilterProto,
        // and every other type reads it from a PropertyFilterProto.
        TypedFilterResult typedEvent = (TypedFilterResult) event;

        int id;

        switch (typedEvent.type) {
            case 0: {
                id = ((EventFilterProto) typedEvent.filter).getId();
                break;
            }
            default: {
                id = ((PropertyFilterProto) typedEvent.filter).getId();
                break;
            }
        }

        if (event.override != null) {
            // BitSet.set with a boolean sets or clears the bit. A null override or result leaves
            // the bit as it was.
            this.filterOverrides.set(id, event.override);
        }

        if (event.result != null) {
            this.filterResults.set(id, event.result);
        }

        if (event.latestTimestamp != null) {
            Long previous = this.timestamps.get(id);
            // Milliseconds become seconds by integer division, and only a strictly newer value
            // replaces the stored one. For example, with 5 stored, a latestTimestamp of 5999 gives
            // 5 and is ignored, while 6000 gives 6 and replaces it.
            long scaledTimestamp = event.latestTimestamp / 1000;

            if (previous == null || scaledTimestamp > previous) {
                this.timestamps.put(id, scaledTimestamp);
            }

        }

        if (event.eventTimestamp != null) {
            List<Long> list = this.timestampLists.get(id);

            // Each id gets its list on first use, so later events append to the same list.
            if (list == null) {
                list = new ArrayList<>();
                this.timestampLists.put(id, list);
            }

            // Filters of a type other than 0 keep only the newest timestamp
            boolean clearsList;
            switch (typedEvent.type) {
                case 0: {
                    clearsList = false;
                    break;
                }
                default: {
                    clearsList = true;
                    break;
                }
            }

            if (clearsList) {
                list.clear();
            }

            FilterFlags.isEnabled();
            Flag flag = Flags.TIMESTAMP_DEDUPLICATION;
            // With deduplication on, a type 0 filter whose shouldClear is true also drops its
            // earlier timestamps.
            if (owner.service.config.isEnabled(this.appId, flag)) {
                boolean shouldClear = false;
                switch (typedEvent.type) {
                    case 0: {
                        shouldClear = ((EventFilterProto) typedEvent.filter).shouldClear();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                if (shouldClear) {
                    list.clear();
                }
            }

            FilterFlags.isEnabled();
            if (this.owner.service.config.isEnabled(this.appId, flag)) {
                long scaledTimestamp = event.eventTimestamp / 1000;

                // The same second is then stored once. For example, with [10] stored, an
                // eventTimestamp of 10500 adds nothing, while with the flag off the list becomes
                // [10, 10].
                if (!list.contains(scaledTimestamp)) {
                    list.add(scaledTimestamp);
                }
            } else {
                list.add(event.eventTimestamp / 1000);
            }
        }
    }

    /**
     * Fresh state: enabled, all collections empty and no previous info.
     */
    public AppConfigBuilder(ResultsEvaluator owner, String appId) {
        this.owner = owner;
        this.appId = appId;
        enabled = true;
        filterResults = new BitSet();
        filterOverrides = new BitSet();
        timestamps = new ArrayMap<>();
        timestampLists = new ArrayMap<>();
    }

    /**
     * The given BitSets and timestamps map are stored as they are, so applyEvent writes into the
     * caller's objects. Each single Long in timestampLists is wrapped into a one-element list.
     */
    public AppConfigBuilder(ResultsEvaluator owner, String appId, AppInfoProto appInfo, BitSet filterResults, BitSet filterOverrides, Map<Integer, Long> timestamps, Map<Integer, Long> timestampLists) {
        this.owner = owner;
        this.appId = appId;
        this.filterResults = filterResults;
        this.filterOverrides = filterOverrides;
        this.timestamps = timestamps;
        this.timestampLists = new ArrayMap<>();

        for (Integer key : timestampLists.keySet()) {
            ArrayList<Long> list = new ArrayList<>();
            list.add(timestampLists.get(key));

            this.timestampLists.put(key, list);
        }

        this.enabled = false;
        this.config = appInfo;
    }
}
