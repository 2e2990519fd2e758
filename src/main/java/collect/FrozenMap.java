/*
 * Provides the shared base for read-only maps. copyOf either hands back an existing unsorted
 * FrozenMap after calling seal on it, or flattens the source entries into one array of alternating
 * keys and values and passes that array to CompactMap.create. Subclasses supply get, seal and the
 * create methods for the three views. entrySet, keySet and values build each view on first call
 * and keep it in a transient field. containsValue, hashCode and toString then read through those
 * cached views. put, putAll, remove and clear each throw UnsupportedOperationException.
 */
package collect;

import com.google.j2objc.annotations.RetainedWith;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An immutable {@link Map}. Every mutating method throws {@link UnsupportedOperationException};
 * the entry set, key set and values views are created on first use and then cached.
 */
public abstract class FrozenMap<K, V> implements Map<K, V>, Serializable {

  // Views, created lazily.
  @RetainedWith public transient FrozenCollection<V> valuesCache;
  /**
   * Transient like the other caches, so after deserialization it starts null and keySet rebuilds
   * it through createKeySet.
   */
  @RetainedWith public transient FrozenSet<K> keySetCache;
  /**
   * Filled by both entrySet and hashCode, whichever runs first, using createEntrySet.
   */
  public transient FrozenSet<Map.Entry<K, V>> entrySetCache;

  /**
   * Returns the map itself if it already is a FrozenMap that is not sorted, otherwise a frozen copy
   * of its entries.
   */
  public static <K, V> FrozenMap<K, V> copyOf(Map<? extends K, ? extends V> map) {
    // Sorted maps fail this test and go through the copying path below.
    if (map instanceof FrozenMap && !(map instanceof SortedMap)) {
      FrozenMap<K, V> frozen = (FrozenMap<K, V>) map;
      // The instance is not copied: the same object that was passed in is returned once seal has
      // run on it.
      frozen.seal();
      return frozen;
    }

    Set<? extends Map.Entry<? extends K, ? extends V>> entries = map.entrySet();
    // Keys and values are stored alternately, two slots per entry.
    Object[] array;
    int index = 0;
    if (entries instanceof Collection) {
      // Exactly two slots per entry, so a source of 3 entries gets a 6-slot array.
      array = new Object[entries.size() * 2];
    } else {
      array = new Object[4 * 2];
    }
    if (entries instanceof Collection) {
      int needed = (index + entries.size()) * 2;
      if (needed > array.length) {
        array = Arrays.copyOf(array, FrozenCollection.Builder.expandedCapacity(array.length, needed));
      }
    }
    for (Map.Entry<? extends K, ? extends V> e : entries) {
      K key = e.getKey();
      V value = e.getValue();
      // newSize is the entry count after this entry, and needed is the number of slots that count
      // requires.
      int newSize = index + 1;
      int needed = newSize * 2;
      // The array grows only if the entry set yields more entries than its size reported.
      // expandedCapacity picks the new length.
      if (needed > array.length) {
        array = Arrays.copyOf(array, FrozenCollection.Builder.expandedCapacity(array.length, needed));
      }
      // Checked before anything is written, so a rejected entry leaves the array and index as they
      // were.
      Preconditions.checkEntryNotNull(key, value);
      // The key goes to the even slot and the value to the next one. The third entry (index 2)
      // fills slots 4 and 5.
      array[2 * index] = key;
      array[2 * index + 1] = value;
      // index counts the stored entries and becomes the size passed to CompactMap.create.
      index = newSize;
    }
    // Construct and return.
    return CompactMap.create(index, array);
  }

  public abstract void seal();

  /**
   * Called only when entrySetCache is null. The result is stored by entrySet or hashCode.
   */
  public abstract CompactMap.EntrySetImpl createEntrySet();

  /**
   * A null result means no mapping. containsKey and getOrDefault both depend on this.
   */
  @Override
  public abstract V get(@NullableDecl Object key);

  /** Collects keys and values, two slots per entry. */
  public static final class MapBuilder<K, V> {
    /**
     * Starts at 8 slots, which holds 4 entries before the first growth.
     */
    public Object[] entries = new Object[8];
    public int size = 0;

    // expectedSize is not used.
    public MapBuilder(int expectedSize) {}

    /**
     * Uses the same layout and growth rule as copyOf: entry n sits at slots 2n and 2n+1.
     */
    public final void put2(Object key, Object value) {
      int newSize = size + 1;
      int needed = newSize * 2;
      if (needed > entries.length) {
        entries = Arrays.copyOf(entries, FrozenCollection.Builder.expandedCapacity(entries.length, needed));
      }
      // The check runs before the write and before size is bumped, so a failing pair does not
      // change the builder.
      Preconditions.checkEntryNotNull(key, value);
      entries[size * 2] = key;
      entries[size * 2 + 1] = value;
      size = newSize;
    }
  }

  // The "put" operation should be disallowed.

  @Deprecated
  @Override
  public final V put(K key, V value) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final void putAll(Map<? extends K, ? extends V> m) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final V remove(Object key) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean containsKey(@NullableDecl Object key) {
    // Answers from get alone, so any key for which get returns null counts as absent.
    return get(key) != null;
  }

  @Override
  public final boolean containsValue(@NullableDecl Object value) {
    // Scans the values view, which is built and cached on the first call.
    return values().contains(value);
  }

  @Override
  public final Set<Entry<K, V>> entrySet() {
    // The field is read once into a local. With no lock, two threads racing here may each create a
    // view, and the last write is the one kept.
    FrozenSet<Entry<K, V>> entries = entrySetCache;
    if (entries == null) {
      entries = createEntrySet();
      entrySetCache = entries;
    }
    return entries;
  }

  @Override
  public final boolean equals(@NullableDecl Object obj) {
    return MapEquality.equalsImpl(this, obj);
  }

  @Override
  public final V getOrDefault(@NullableDecl Object key, @NullableDecl V defaultValue) {
    V value = get(key);
    // The default is returned whenever get yields null, whether or not the key is present.
    return value != null ? value : defaultValue;
  }

  @Override
  public final int hashCode() {
    FrozenSet<Entry<K, V>> entries = entrySetCache;
    if (entries == null) {
      entries = createEntrySet();
      entrySetCache = entries;
    }
    // Hashes the same cached entry set that entrySet returns.
    return SetUtil.hashCodeImpl(entries);
  }

  @Override
  public final boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public final Set<K> keySet() {
    FrozenSet<K> keys = keySetCache;
    if (keys == null) {
      keys = createKeySet();
      keySetCache = keys;
    }
    return keys;
  }

  public abstract CompactMap.KeySetImpl createKeySet();

  @Override
  public final String toString() {
    int size = size();
    Preconditions.checkNonnegative(size, "size");
    // The initial capacity is 8 characters per entry, capped at 2^30. It is computed in long so a
    // large size cannot overflow: 200,000,000 entries gives 1.6e9, capped to 1,073,741,824.
    StringBuilder result = new StringBuilder((int) Math.min(size * 8L, 1 << 30)).append('{');
    boolean isFirst = true;
    for (Entry<K, V> entry : entrySet()) {
      if (!isFirst) {
        result.append(", ");
      }
      isFirst = false;
      // Produces text such as {a=1, b=2}. The separator is added before every entry except the
      // first.
      result.append(entry.getKey()).append('=').append(entry.getValue());
    }
    return result.append('}').toString();
  }

  @Override
  public final FrozenCollection<V> values() {
    FrozenCollection<V> values = valuesCache;
    if (values == null) {
      values = createValues();
      valuesCache = values;
    }
    return values;
  }

  /**
   * Called from values only while valuesCache is null.
   */
  public abstract CompactMap.ValuesImpl createValues();
}
