/*
 * Array constructor for Stream.toArray: given a size, returns a new String array of that length.
 */
package schedule;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction<String[]> {
    @Override
    public String[] apply(int value) {
        return new String[value];
    }
}
