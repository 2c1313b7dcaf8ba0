/*
 * Receives a font request's typeface, or its failure status.
 */
package callbacks;

import android.graphics.Typeface;

/** Told the outcome of a font request. */
public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int status);
}
