package app.base;

/**
 * Colour resource ids read through this class, taken from the generated R.
 */
public final class ColorResources {
    /**
     * Copied from the generated R, whose ids aapt assigns afresh on each build.
     */
    public static final int main_blue = com.torroren.pinkchat.R.color.main_blue;

    private ColorResources() {
    }
}
