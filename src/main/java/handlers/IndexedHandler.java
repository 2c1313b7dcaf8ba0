/*
 * Routes calls exactly as IndexedCallback does, under another type name, and adds no behavior.
 */
package handlers;

import base.IndexedCallback;

/** An IndexedCallback under the name some channels open with. */
public class IndexedHandler extends IndexedCallback {
    public IndexedHandler(int index, Object owner) {
        super(index, owner);
    }
}
