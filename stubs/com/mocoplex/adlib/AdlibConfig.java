// Stand-in for the Adlib ad mediation SDK (com.mocoplex.adlib): binds nothing; not the original.
package com.mocoplex.adlib;

public class AdlibConfig {
    private static final AdlibConfig INSTANCE = new AdlibConfig();

    public static AdlibConfig getInstance() { return INSTANCE; }

    /** Platform views are never created by the stand-in, so the binding is not kept. */
    public void bindPlatform(String platform, String viewClassName) {}
}
