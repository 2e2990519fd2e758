/*
 * Four side constants, with no fields or methods.
 */
package app.side;

public enum Edge {
    Left,
    Right,
    Top,
    Bottom
}
