// Stand-in for the audio sink's output provider, which opens a device's audio output: it keeps its configuration.
package audio;

import records.ValueRecord;

public final class OutputProvider {
    public final ValueRecord config;

    public OutputProvider(ValueRecord config) {
        this.config = config;
    }
}
