/*
 * Resolves an optional Extractor class by name at run time, and logs load errors under a fixed
 * tag.
 */
package loader;

import android.util.Log;

import extractor.Extractor;

import java.lang.reflect.Constructor;

/** Finds an optional Extractor class by name, with the parameter types of its constructor. */
public final class ExtensionLoader {
    public final String className;
    public final Class<?>[] parameterTypes;

    public ExtensionLoader(String className, Class<?>... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    /** Throws ClassNotFoundException when the class is absent. */
    public Constructor<? extends Extractor> getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // asSubclass throws ClassCastException when the class does not implement Extractor, and
        // getConstructor finds only a public constructor with exactly these parameter types.
        return Class.forName(className).asSubclass(Extractor.class).getConstructor(parameterTypes);
    }

    public static void reportError(String message) {
        Log.e("ExtensionLoader", message);
    }
}
