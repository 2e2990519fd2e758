/*
 * Four public int counters, each starting at zero and updated directly.
 */
package app.executor;

public final class Counts {
    public int first = 0;
    public int second = 0;
    public int third = 0;
    public int fourth = 0;
}
