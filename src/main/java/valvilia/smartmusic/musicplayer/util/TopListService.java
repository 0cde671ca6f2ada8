package valvilia.smartmusic.musicplayer.util;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * YouTube's playlist page as JSON (pbj=1): the first page of a playlist's videos.
 */
public interface TopListService {
    @GET("playlist")
    Observable<String> getFirstPage(@Query("list") String playlistId, @Query("pbj") int pbj);
}
