package valvilia.smartmusic.musicplayer.data;

import valvilia.smartmusic.musicplayer.module.TopCountry;

/**
 * The weekly charts last loaded, shared by the charts tab and the chart lists it opens.
 */
public final class DataModule {
    private static TopCountry sTopCountry;

    private DataModule() {
    }

    public static TopCountry getTopCountry() {
        return sTopCountry;
    }

    public static void setTopCountry(TopCountry topCountry) {
        sTopCountry = topCountry;
    }
}
