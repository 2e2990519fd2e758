package collect;

import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An immutable {@link FrozenCollection} that is also a {@link Set}.
 */
public abstract class FrozenSet<E> extends FrozenCollection<E> implements Set<E> {

  @NullableDecl @RetainedWith public transient FrozenList<E> asListCache;

  public static final int ZERO = 0;

  /**
   * Returns the "table size" for a given number of expected elements, adhering to the .7 load
   * factor.
   */
  public static int chooseTableSize(int setSize) {
    // Clamped to at least 2, so setSize - 1 below is positive.
    setSize = Math.max(setSize, 2);
    // From here on a power-of-two table can no longer keep the .7 load factor.
    if (setSize >= 751619276) {
      // A set of 2^30 or more can't fit in any power-of-two int table.
      if (setSize >= 1 << 30) {
        throw new IllegalArgumentException("collection too large");
      }
      return 1 << 30;
    }

    // This is the smallest power of two not below setSize. The loop then doubles while the load
    // would exceed .7; e.g. 10 gives 16, but 12 gives 32 because 16 * 0.7 = 11.2 < 12.
    int tableSize = Integer.highestOneBit(setSize - 1) << 1;
    while (tableSize * 0.7 < setSize) {
      tableSize <<= 1;
    }
    return tableSize;
  }

  /**
   * Creates a frozen copy of the provided collection.
   *
   * If the argument is a {@code FrozenSet} that is not sorted and not a partial view, it is
   * returned directly.
   */
  public static <E> FrozenSet<E> copyOf(Collection<? extends E> elements) {
    // Sorted sets and partial views are always copied.
    if (elements instanceof FrozenSet && !(elements instanceof SortedSet)) {
      FrozenSet<E> set = (FrozenSet<E>) elements;
      if (!set.isPartialView()) {
        return set;
      }
    }
    // toArray returns a new array, so constructFromArray may overwrite it freely.
    Object[] array = elements.toArray();
    return constructFromArray(array.length, array);
  }

  /**
   * Creates a frozen set from the first {@code probableSize} elements of the array, dropping
   * duplicates. The array is reused and may be modified.
   */
  public static <E> FrozenSet<E> constructFromArray(int probableSize, Object... elements) {
    // Handle the easy cases quickly.
    if (probableSize == 0) {
      return (FrozenSet<E>) HashedFrozenSet.EMPTY;

    } else if (probableSize == 1) {
      return (FrozenSet<E>) new SingletonSet<>(elements[0]);
    }

    // Prepare to make a HashedFrozenSet.
    int tableSize = chooseTableSize(probableSize);
    Object[] table = new Object[tableSize];
    // Masking works only because the table length is a power of two.
    int mask = table.length - 1;
    int hashAccum = 0;
    int actualSize = 0;

    // For each element: check for nullity, add to the table, then emit into a compact array.
    for (int i = 0; i < probableSize; i++) {
      Object element = elements[i];
      if (element == null) {
        throw new NullPointerException(androidx.activity.l_2.f("at index ", i));
      }
      int hash = element.hashCode();
      int tableIndex = HashSpreader.smear(hash);
      while (true) {
        tableIndex &= mask;
        Object existing = table[tableIndex];
        if (existing == null) {
          // Distinct elements are compacted to the front of the same array in first-seen order.
          // actualSize never exceeds i, so no unread element is overwritten.
          elements[actualSize] = element;
          table[tableIndex] = element;
          // Only distinct elements add to the hash, which becomes the set's hash code.
          hashAccum += hash;
          actualSize++;
          break;
        }
        // A duplicate is dropped, keeping its first occurrence.
        if (existing.equals(element)) {
          break;
        }
        // Linear probing: step to the next slot, which wraps through the mask on the next pass.
        tableIndex++;
      }
    }
    // Clears the tail so dropped duplicates are no longer referenced from the array.
    Arrays.fill(elements, actualSize, probableSize, null);

    // Prepare to reduce overhead, if it makes sense to.
    if (actualSize == 1) {
      // Every input equalled one element, so a singleton carries the precomputed hash.
      return (FrozenSet<E>) new SingletonSet<>(hashAccum, elements[0]);
    }
    // Rebuilds when duplicates left the table over twice too large; e.g. 100 inputs with 10
    // distinct values: a 256-slot table against 16 needed.
    if (chooseTableSize(actualSize) < tableSize / 2) {
      return constructFromArray(actualSize, elements);
    }
    // Attempt to resize (but don't stomp the buffer if it's not feasible).
    if (actualSize < (elements.length >> 1) + (elements.length >> 2)) {
      elements = Arrays.copyOf(elements, actualSize);
    }

    // Construct and return a HashedFrozenSet.
    return new HashedFrozenSet<>(hashAccum, mask, actualSize, elements, table);
  }

  @Override
  public FrozenList<E> asList() {
    FrozenList<E> asList = asListCache;
    if (asList == null) {
      // Built once and then cached.
      asListCache = asList = createAsList();
    }
    return asList;
  }

  /**
   * Returns a list of this set's elements in iteration order.
   */
  public FrozenList<E> createAsList() {
    Object[] elements = toArray();
    return FrozenList.asFrozenList(elements.length, elements);
  }

  /**
   * Returns {@code true} only for a {@link HashedFrozenSet}, whose hash code can be compared
   * cheaply.
   */
  public boolean isHashFast() {
    return this instanceof HashedFrozenSet;
  }

  @Override
  public int hashCode() {
    return SetUtil.hashCodeImpl(this);
  }

  @Override
  public final boolean equals(@NullableDecl Object obj) {
    if (obj == this) {
      return true;
    }

    // If both have fast hashing, we can quickly reject if their hashcodes are different.
    if (obj instanceof FrozenSet && this.isHashFast() && ((FrozenSet<?>) obj).isHashFast()) {
      // Equal sets have equal hash codes, so a mismatch rejects without comparing elements.
      if (hashCode() != obj.hashCode()) {
        return false;
      }
    }
    return SetUtil.equalsImpl(this, obj);
  }

  @Override
  public Iterator<E> iterator() {
    return readOnlyIterator();
  }

  /**
   * A builder that rejects null elements.
   */
  public static final class SetBuilder<E> extends FrozenCollection.FrozenCollectionBuilder<E> {
    public final void addNonNull(Object element) {
      // Null is rejected before it reaches the builder.
      Objects.requireNonNull(element);
      add(element);
    }
  }
}
