/*
 * Static helpers over the greenDAO session from AppContext for two tables: LocalFolder rows, used
 * as playlists, and LocalSongCache rows, each linking one song copy to a folder through FolderID.
 * Removing a song from every folder matches rows by path. Adding to or removing from one folder
 * matches by FolderID plus song id. Every call fetches its DAO anew and runs the query
 * synchronously on the caller's thread.
 */
package valvilia.smartmusic.musicplayer.localmusic.localdb;

import com.greendao.buildfiles.DaoSession;
import com.greendao.buildfiles.LocalFolderDao;
import com.greendao.buildfiles.LocalSongCacheDao;

import valvilia.smartmusic.musicplayer.app.AppContext;
import valvilia.smartmusic.musicplayer.localmusic.local.Song;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LocalDBHelper {
    public static LocalFolder createLocalFolder(LocalFolder playlist){
        DaoSession daoSession = AppContext.getDaoSession();
        LocalFolderDao localFolderDao = daoSession.getLocalFolderDao();
        localFolderDao.insert(playlist);
        return playlist;
    }

    public static void deleteLocalFolder(LocalFolder playlist){
        DaoSession daoSession = AppContext.getDaoSession();
        LocalFolderDao localFolderDao = daoSession.getLocalFolderDao();
        // Song rows are deleted before the folder row, so no LocalSongCache row is left with the
        // FolderID of a deleted folder.
        deleteAllSongs(playlist);

        localFolderDao.delete(playlist);


    }

    public static void deleteSongFromTable(Song song){
        DaoSession daoSession = AppContext.getDaoSession();
        LocalSongCacheDao localSongCacheDao = daoSession.getLocalSongCacheDao();
        QueryBuilder<LocalSongCache> queryBuilder = localSongCacheDao.queryBuilder();
        // Matching on path removes the song from every folder at once; a song in three playlists
        // loses all three rows.
        queryBuilder.where(LocalSongCacheDao.Properties.Path.eq(song.getPath()));

        List<LocalSongCache> list = queryBuilder.list();
        if(list != null){
            // deleteInTx removes all matched rows in one transaction.
            localSongCacheDao.deleteInTx(list);
        }

    }

    public static void deletePlaylistSong(LocalFolder playlist, Song song){
        DaoSession daoSession = AppContext.getDaoSession();
        LocalSongCacheDao localSongCacheDao = daoSession.getLocalSongCacheDao();
        QueryBuilder<LocalSongCache> queryBuilder = localSongCacheDao.queryBuilder();
        // Both conditions together select one folder's copy of one song.
        queryBuilder.where(LocalSongCacheDao.Properties.FolderID.eq(playlist.getID()), LocalSongCacheDao.Properties.Id.eq(song.getId()));

        // unique() throws if more than one row matches. The existence check in addSongToFolder
        // keeps each folder and song pair to one row.
        LocalSongCache cache = queryBuilder.unique();
        if(cache != null){
            localSongCacheDao.delete(cache);
        }

    }

    private static void deleteAllSongs(LocalFolder playlist){
        DaoSession daoSession = AppContext.getDaoSession();
        LocalSongCacheDao localSongCacheDao = daoSession.getLocalSongCacheDao();
        QueryBuilder<LocalSongCache> queryBuilder = localSongCacheDao.queryBuilder();
        queryBuilder.where(LocalSongCacheDao.Properties.FolderID.eq(playlist.getID()));

        List<LocalSongCache> list = queryBuilder.list();

        // Runs in one transaction and covers every song row of the folder.
        localSongCacheDao.deleteInTx(list);

    }

    public static List<LocalFolder> getAllLocalFolder(){
        DaoSession daoSession = AppContext.getDaoSession();
        LocalFolderDao localFolderDao = daoSession.getLocalFolderDao();
        return  localFolderDao.loadAll();
    }


    public static void addSongToFolder(LocalFolder folder, Song song){
        DaoSession daoSession = AppContext.getDaoSession();
        LocalSongCacheDao localSongCacheDao = daoSession.getLocalSongCacheDao();
        QueryBuilder<LocalSongCache> queryBuilder = localSongCacheDao.queryBuilder();
        queryBuilder.where(LocalSongCacheDao.Properties.FolderID.eq(folder.getID()), LocalSongCacheDao.Properties.Id.eq(song.getId()));

        // The existing row is looked up first, so adding the same song to a folder twice still
        // leaves a single row.
        LocalSongCache cache = queryBuilder.unique();
        if(cache == null) {
            cache = new LocalSongCache(song);
            // A new row is tied to the folder only through this FolderID.
            cache.setFolderID(folder.getID());
            localSongCacheDao.insert(cache);
        }

    }

    public static List<Song> getSongListByFolder(LocalFolder folder){
        List<Song> list = new ArrayList<>();
        DaoSession daoSession = AppContext.getDaoSession();
        QueryBuilder<LocalSongCache> queryBuilder = daoSession.getLocalSongCacheDao().queryBuilder();
        queryBuilder.where(LocalSongCacheDao.Properties.FolderID.eq(folder.getID()));

        List<LocalSongCache> listTemp = queryBuilder.list();
        if(listTemp != null){
            for(int i = 0; i < listTemp.size(); i ++){
                // Each row is turned back into a Song. The result is an empty list, not null, when
                // the folder has no rows.
                list.add(new Song(listTemp.get(i)));
            }
        }
        return list;
    }
}
