/*
 * Finds the converter for a class through an open-addressing cache keyed by Class. On a miss,
 * select narrows the converter array by repeatedly calling remove, which returns a new, smaller
 * set, so this set's array is never changed. It then stores the result in a cloned cache and swaps
 * that clone in. Because the swap replaces the whole array instead of writing into it, a reader
 * still holding the old array keeps a complete table. The cache is doubled whenever an insert
 * fills it, so the probe loop always meets an empty slot.
 */
package app.convert;

/**
 * ConverterSet contains an array of the available converters and a cache
 * that is used to quickly find the appropriate converter. The cache is
 * updated as new converters are requested.
 */
public class ConverterSet {

    public final Converter[] converters;
    public CacheEntry[] cache;

    public Converter select(Class<?> type) {
        CacheEntry[] cache = this.cache;
        int length = cache.length;
        // A null type uses slot 0; for other types the hash is masked with length - 1, which works
        // only because the length is a power of two. For example, a hash of 37 in 16 slots lands
        // in slot 37 & 15 = 5.
        int index = type == null ? 0 : type.hashCode() & (length - 1);

        CacheEntry entry;
        // Probe the cache linearly until a match or an empty slot is found
        while ((entry = cache[index]) != null) {
            // Matches on identity, so a null type finds the entry stored for null.
            if (entry.type == type) {
                return entry.converter;
            }
            if (++index >= length) {
                index = 0;
            }
        }

        ConverterSet set = this;
        Converter[] converters = this.converters;
        int remaining = converters.length;
        Converter converter;
        search:
        {
            // Drop converters whose type cannot handle the requested type
            for (int i = remaining; --i >= 0; ) {
                Converter candidate = converters[i];
                Class<?> supportedType = candidate.getSupportedType();
                if (supportedType == type) {
                    converter = candidate;
                    break search;
                }
                if (supportedType == null || (type != null && !supportedType.isAssignableFrom(type))) {
                    set = set.remove(i, null);
                    converters = set.converters;
                    remaining = converters.length;
                }
            }
            // Reached only when nothing matched exactly; for a null type, or when no candidate
            // remains, the result stays null and that null is still cached.
            converter = null;
            if (type != null && remaining != 0) {
                if (remaining == 1) {
                    converter = converters[0];
                } else {
                    // Drop converters whose type is a supertype of another remaining one
                    for (int i = remaining; --i >= 0; ) {
                        Class<?> supportedType = converters[i].getSupportedType();
                        for (int j = remaining; --j >= 0; ) {
                            if (j != i && converters[j].getSupportedType().isAssignableFrom(supportedType)) {
                                set = set.remove(j, null);
                                converters = set.converters;
                                remaining = converters.length;
                                i = remaining - 1;
                            }
                        }
                    }
                    // Two or more unrelated types left, such as two interfaces that the class both
                    // implements, leave no best choice, so the error lists each remaining
                    // converter and its type.
                    if (remaining != 1) {
                        StringBuilder message = new StringBuilder("Unable to find best converter for type \"");
                        message.append(type.getName());
                        message.append("\" from remaining set: ");
                        for (int i = 0; i < remaining; i++) {
                            Converter remainingConverter = converters[i];
                            Class<?> supportedType = remainingConverter.getSupportedType();
                            message.append(remainingConverter.getClass().getName());
                            message.append('[');
                            message.append(supportedType == null ? null : supportedType.getName());
                            message.append("], ");
                        }
                        throw new IllegalStateException(message.toString());
                    }
                    converter = converters[0];
                }
            }
        }

        // Store the result in a copy of the cache
        CacheEntry[] newCache = cache.clone();
        newCache[index] = new CacheEntry(type, converter);
        // Publishes the copy if at least one empty slot remains, which keeps the probe loop able
        // to stop.
        for (int i = 0; i < length; i++) {
            if (newCache[i] == null) {
                this.cache = newCache;
                return converter;
            }
        }

        // The cache is full, so double its size and rehash every entry
        int newLength = length << 1;
        CacheEntry[] grown = new CacheEntry[newLength];
        for (int i = 0; i < length; i++) {
            entry = newCache[i];
            Class<?> entryType = entry.type;
            int slot = entryType == null ? 0 : entryType.hashCode() & (newLength - 1);
            while (grown[slot] != null) {
                if (++slot >= newLength) {
                    slot = 0;
                }
            }
            grown[slot] = entry;
        }
        this.cache = grown;
        return converter;
    }

    public ConverterSet(Converter[] converters) {
        this.converters = converters;
        // Starts at 16 slots, a power of two as the hash mask requires.
        cache = new CacheEntry[16];
    }

    /**
     * Returns a new set that holds every converter except the one at index, with an empty cache of
     * its own; this set is left unchanged.
     */
    public ConverterSet remove(int index, Converter[] removed) {
        Converter[] converters = this.converters;
        int length = converters.length;
        if (index >= length) {
            throw new IndexOutOfBoundsException();
        }
        Converter[] copy = new Converter[length - 1];
        int j = 0;
        for (int i = 0; i < length; i++) {
            if (i != index) {
                copy[j] = converters[i];
                j++;
            }
        }
        return new ConverterSet(copy);
    }

    /**
     * Pairs a looked-up type with its converter; the converter is null when no converter fits, so
     * misses are cached as well.
     */
    public static class CacheEntry {
        public final Class<?> type;
        public final Converter converter;

        public CacheEntry(Class<?> type, Converter converter) {
            this.type = type;
            this.converter = converter;
        }
    }

}
