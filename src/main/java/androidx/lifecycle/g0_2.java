package androidx.lifecycle;

import base.IndexedCallback;

/** An IndexedCallback that also holds one more object, o. */
public class g0_2 extends IndexedCallback {
    public Object o;

    public g0_2(int index, Object owner) {
        super(index, owner);
    }
}
