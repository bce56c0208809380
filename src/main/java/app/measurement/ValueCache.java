/*
 * Caches up to 20 values, filling a miss through a ConfigStore. create returns null for names the
 * store does not cache. Otherwise it refreshes the store from an existing non-null entry, or has
 * the store load the name, and then reads the resulting value from the store's own cache.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

import java.util.LinkedHashMap;

import cache.BoundedCache;
import internal.CachedValue;
import internal.EventValue;

public final class ValueCache extends BoundedCache {
    public final ConfigStore configStore;

    public ValueCache(ConfigStore configStore) {
        super(20);
        this.configStore = configStore;
    }

    @Override
    public final Object create(Object obj) {
        String str = (String) obj;
        Preconditions.checkNotEmpty(str);
        ConfigStore configStore = this.configStore;
        configStore.ensureInitialized();
        Preconditions.checkNotEmpty(str);
        if (!configStore.isCached(str)) {
            return null;
        }
        // Refresh needs an entry that is both present and non-null; any other case falls back to a
        // full load.
        if (configStore.entries.containsKey(str) && configStore.entries.get(str) != null) {
            configStore.refresh(str, (EventValue) configStore.entries.get(str));
        } else {
            configStore.load(str);
        }
        BoundedCache boundedCache = configStore.cache;
        LinkedHashMap linkedHashMap;
        // Read from a copy taken under the cache's lock.
        synchronized (boundedCache) {
            // The copy is made under the cache's lock so the lookup after it does not race with
            // other threads changing the map.
            linkedHashMap = new LinkedHashMap(boundedCache.map);
        }
        CachedValue cachedValue = (CachedValue) linkedHashMap.get(str);
        return cachedValue;
    }
}
