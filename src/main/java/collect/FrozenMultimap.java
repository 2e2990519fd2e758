package collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A {@code FrozenMultimap} is a multimap that is immutable (read-only).
 *
 * <p>This class exposes a public <code>map</code> field, which may be preferable to having it
 * entirely private and delegating all of the Map methods.
 */
public abstract class FrozenMultimap<K, V> extends AbstractMultimap<K, V> implements Serializable {

  /**
   * Holds each key's values as a FrozenCollection.
   */
  public final transient FrozenMap<K, ? extends FrozenCollection<V>> map;
  /**
   * The total number of key-value pairs, taken from the caller and not checked against map.
   */
  public final transient int size;

  public FrozenMultimap(CompactMap<K, ? extends FrozenCollection<V>> map, int size) {
    this.map = map;
    this.size = size;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final boolean containsValue(@NullableDecl Object value) {
    // Null never counts as a value, so it is answered false without a scan.
    return value != null && super.containsValue(value);
  }

  @Override
  public final Map asMap() {
    return map;
  }

  @Override
  public final Set<K> createKeySet() {
    throw new AssertionError("unreachable");
  }

  @Override
  public final Map<K, Collection<V>> createAsMap() {
    // asMap() returns map directly, so this factory is never used.
    throw new AssertionError("should never be called");
  }

  @Deprecated
  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Iterator valueIterator() {
    // Walks the value collections in the map's value order.
    return new ValuesIterator(this);
  }

  public static class MultimapBuilder<K, V> {

    public final ValueListBuilder<K, V> mapBuilder = new ValueListBuilder<K, V>();
  }
}
