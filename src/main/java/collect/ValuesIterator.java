/*
 * Walks the value collection of each key in the multimap's map one after another, yielding their
 * elements in order. It starts from an empty inner iterator, so the first next call loads the
 * first collection.
 */
package collect;

/** Iterates over all values of a FrozenMultimap, one value collection after another. */
public final class ValuesIterator extends FlatIterator<Object> {

  public final FlatIterator<? extends FrozenCollection<?>> outerValues;
  public FlatIterator<?> currentValues;

  public ValuesIterator(FrozenMultimap<?, ?> multimap) {
    this.outerValues = multimap.map.values().readOnlyIterator();
    this.currentValues = EmptyIterator.INSTANCE;
  }

  @Override
  public final boolean hasNext() {
    return currentValues.hasNext() || outerValues.hasNext();
  }

  @Override
  public final Object next() {
    // Moves to the next collection only once the current one is exhausted.
    if (!currentValues.hasNext()) {
      currentValues = outerValues.next().readOnlyIterator();
    }
    return currentValues.next();
  }
}
