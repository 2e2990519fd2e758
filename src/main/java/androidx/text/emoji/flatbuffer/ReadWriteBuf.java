/*
 * Extends ReadBuf with no members of its own.
 */
package androidx.text.emoji.flatbuffer;

public interface ReadWriteBuf extends ReadBuf{
}
