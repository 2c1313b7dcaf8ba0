package keyboard;

/** One stage that key events pass through. */
public interface KeyResponder {
}
