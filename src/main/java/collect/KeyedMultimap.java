package collect;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A FrozenMultimap whose values for each key are held in a {@link FrozenList}.
 */
public class KeyedMultimap<K, V> extends FrozenMultimap<K, V> {

  public KeyedMultimap(CompactMap<K, ? extends FrozenCollection<V>> map, int size) {
    super(map, size);
  }

  /**
   * Returns the values for the given key. If no mappings in the multimap have the provided key, an
   * empty list is returned.
   */
  public final FrozenList<V> getOrEmpty(@NullableDecl String key) {
    // Values are stored as FrozenList per key. A key with no mapping yields null here.
    FrozenList<V> ret = (FrozenList<V>) map.get(key);
    // An absent key gets the shared empty list, so callers never see null.
    return (ret != null) ? ret : (FrozenList<V>) ArrayFrozenList.EMPTY;
  }

  /**
   * A KeyedMultimapBuilder is a FrozenMultimap.MultimapBuilder for a KeyedMultimap.
   */
  public static final class KeyedMultimapBuilder<K, V> extends FrozenMultimap.MultimapBuilder<K, V> {
  }
}
