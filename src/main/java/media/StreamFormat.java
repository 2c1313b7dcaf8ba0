/*
 * Defines no fields and no equals, so instances compare only by identity.
 */
package media;

/** The format of an audio stream; NOT_SET before one is known. */
public final class StreamFormat {
    public static final StreamFormat NOT_SET = new StreamFormat();
}
