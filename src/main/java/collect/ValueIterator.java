package collect;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * An iterator that transforms an iterator over Map.Entry objects into an iterator over the values
 * stored in the entries being iterated over.
 */
public abstract class ValueIterator<F, T> implements Iterator<T> {

  public final Iterator<? extends F> source;

  public ValueIterator(Iterator<? extends F> source) {
    this.source = Objects.requireNonNull(source);
  }

  @Override
  public final boolean hasNext() {
    return source.hasNext();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T next() {
    F next = source.next();
    // Every element of source must be a Map.Entry, or this throws ClassCastException. The cast to
    // T is unchecked.
    return ((Map.Entry<?, T>) next).getValue();
  }

  @Override
  public final void remove() {
    // Removal is delegated to source, which decides whether it is supported.
    source.remove();
  }
}
