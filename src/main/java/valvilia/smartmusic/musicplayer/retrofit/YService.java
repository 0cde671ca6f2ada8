/*
 * Retrofit endpoint that sends a GET to the path given by type, with query parameters from a map
 * such as YConfig's playlist options, and emits the ChannelPlaylistModule as an RxJava Observable.
 */
package valvilia.smartmusic.musicplayer.retrofit;

import valvilia.smartmusic.musicplayer.module.ChannelPlaylistModule;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface YService {

    @GET("{type}")
    Observable<ChannelPlaylistModule> listChannelPlaylist(@Path("type") String type,
                                                          @QueryMap Map<String, String> optionMap);
}
