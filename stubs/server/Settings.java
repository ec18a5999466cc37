// Stand-in for the app's backend server: settings, used by the start command and tests.
package server;

/** Amounts and switches the app's code leaves open: System property "server.<name>", else the default. */
public final class Settings {
    public final int port = num("port", 8080);
    /** Lowest app version code (first field of X-TORROREN-USER-AGENT) served; 0 = no check. */
    public final int minVersion = num("minVersion", 0);
    public final int signUpBonus = num("signUpBonus", 100);
    /** Accounts one device token may create, deleted ones included. */
    public final int signUpLimit = num("signUpLimit", 3);
    public final int chatCost = num("chatCost", 10);
    public final int genderFilterCost = num("genderFilterCost", 100);
    public final int loginReward = num("loginReward", 10);
    public final int randomMin = num("randomMin", 1);
    public final int randomMax = num("randomMax", 5);
    public final int favoriteLimit = num("favoriteLimit", 30);
    /** Distinct reporters that block a user, for blockHours; 0 = never. */
    public final int blockReports = num("blockReports", 5);
    public final int blockHours = num("blockHours", 24);
    public final int recoveryHours = num("recoveryHours", 24);
    public final String marketPackage = System.getProperty("server.marketPackage", "com.torroren.pinkchat");
    public final String marketUrl = System.getProperty("server.marketUrl", "market://details?id=com.torroren.pinkchat");
    /** Regions as id:name pairs separated by commas. */
    public final String regions = System.getProperty("server.regions", "kr:Korea,jp:Japan,us:United States,tw:Taiwan");

    private static int num(String name, int def) {
        return Integer.getInteger("server." + name, def);
    }
}
