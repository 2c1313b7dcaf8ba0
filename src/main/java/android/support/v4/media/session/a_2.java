package android.support.v4.media.session;

public final class a_2 {
    private a_2() {
    }

    /** Throws IllegalStateException when the state is false. */
    public static void u(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
