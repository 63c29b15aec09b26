package solution.great.lib.ads;

import serverconfig.great.app.serverconfig.AwsApp;

public class PlacementFactory {

    /**
     * The FB ad space the server config chose, or the library default when it chose none.
     */
    public static String getFacebookPlacement() {
        return AwsApp.getServerConfig().getCurrentFbAdSpace();
    }
}
