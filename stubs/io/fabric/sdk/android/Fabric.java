// Stand-in for Fabric (io.fabric.sdk.android): starts nothing; not the original.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Starts nothing, where Fabric initializes the builder's kits.
     */
    public static Fabric with(Fabric fabric) { return fabric; }

    public static class Builder {
        public Builder(Context context) {}

        public Builder kits(Object... kits) { return this; }

        public Builder logger(SilentLogger logger) { return this; }

        public Builder debuggable(boolean debuggable) { return this; }

        public Fabric build() { return new Fabric(); }
    }
}
