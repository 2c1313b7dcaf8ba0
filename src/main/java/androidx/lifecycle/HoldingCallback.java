/*
 * Routes calls exactly as IndexedCallback does, and carries one extra object in a public field.
 */
package androidx.lifecycle;

import base.IndexedCallback;

/** An IndexedCallback that also holds one more object in held. */
public class HoldingCallback extends IndexedCallback {
    public Object held;

    public HoldingCallback(int index, Object owner) {
        super(index, owner);
    }
}
