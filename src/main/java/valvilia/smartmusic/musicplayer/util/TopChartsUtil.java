package valvilia.smartmusic.musicplayer.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import valvilia.smartmusic.musicplayer.data.DataModule;
import valvilia.smartmusic.musicplayer.module.ArtistBean;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.module.TopCountry;
import valvilia.smartmusic.musicplayer.sp.SuperSp;

import java.util.List;

/**
 * Reads the charts site's answers. Its browse endpoint answers the week's charts of a country in
 * the shape of TopCountry, and an artist's page with the artist's songs in "musicList".
 */
public final class TopChartsUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private TopChartsUtil() {
    }

    /**
     * Keeps the charts (DataModule, and the cache for this country) and then runs onParsed.
     * Throws when the answer holds no top songs.
     */
    public static void parseTopChartsData(String json, String countryCode, Context context, Runnable onParsed) {
        TopCountry country = GSON.fromJson(json, TopCountry.class);
        if (country == null || country.getTop_songs_list() == null || country.getTop_songs_list().isEmpty()) {
            throw new IllegalArgumentException("no charts for " + countryCode);
        }
        DataModule.setTopCountry(country);
        SuperSp.saveTopCache(GSON.toJson(country));
        SuperSp.saveCacheCode(SuperSp.getCountryCode());
        onParsed.run();
    }

    /**
     * The artist's songs; the artist with them is cached under its id. Throws when the answer
     * holds no songs.
     */
    public static List<MusicBean> parseArtistData(String countryCode, String json, ArtistBean artist, Context context) {
        ArtistBean answer = GSON.fromJson(json, ArtistBean.class);
        if (answer == null || answer.getMusicList() == null || answer.getMusicList().isEmpty()) {
            throw new IllegalArgumentException("no songs for artist " + artist.getId());
        }
        artist.setMusicList(answer.getMusicList());
        SuperSp.saveArtistCache(artist.getId(), GSON.toJson(artist));
        return answer.getMusicList();
    }
}
