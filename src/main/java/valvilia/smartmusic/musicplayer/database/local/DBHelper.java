/*
 * Stores and reads folders, the videos linked to them and search records through the greenDAO
 * session from AppContext, which is cleared on every access. Videos are VideoCache rows tied to a
 * folder by its ID. saveToFolder stamps a play time and inserts or refreshes that link, and the
 * read methods turn rows back into MusicBean objects. History and Favorites are user folders found
 * by fixed name and created lazily by their getters, so any call that looks them up may insert a
 * row. The abstract class holds only static members.
 */
package valvilia.smartmusic.musicplayer.database.local;

import com.greendao.buildfiles.FolderDao;
import com.greendao.buildfiles.SearchRecordDao;
import com.greendao.buildfiles.VideoCacheDao;

import valvilia.smartmusic.musicplayer.app.AppContext;
import valvilia.smartmusic.musicplayer.database.local.bean.Folder;
import valvilia.smartmusic.musicplayer.database.local.bean.SearchRecord;
import valvilia.smartmusic.musicplayer.database.local.bean.VideoCache;
import valvilia.smartmusic.musicplayer.module.MusicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class DBHelper {

    /**
     * Any ID set here is replaced, because createUserFolder always assigns a fresh UUID to user
     * folders; both timestamps are epoch milliseconds stored as decimal strings.
     */
    private static Folder createFavoriteFolder() {
        Folder folder = new Folder();
        folder.setID(UUID.randomUUID().toString());
        folder.setFolder_name("Favorites ♥");
        folder.setCreate_time(System.currentTimeMillis() + "");
        folder.setUpdate_time(System.currentTimeMillis() + "");
        folder.setFolder_type("FOLDER_TYPE_USER");
        return createUserFolder(folder);
    }

    /**
     * getHistoryFolder finds this folder again only by the exact name History together with the
     * user type.
     */
    private static Folder createHistoryFolder() {
        Folder folder = new Folder();
        folder.setID(UUID.randomUUID().toString());
        folder.setFolder_name("History");
        folder.setCreate_time(System.currentTimeMillis() + "");
        folder.setUpdate_time(System.currentTimeMillis() + "");
        folder.setFolder_type("FOLDER_TYPE_USER");
        return createUserFolder(folder);
    }

    /**
     * Stamps the play time on the bean and links the video to the folder once per folder and video
     * id pair. An existing pair keeps its row and takes the new play time.
     */
    public static void saveToFolder(MusicBean musicBean, Folder folder) {
        // Stamped before the VideoCache is built, so a newly inserted row already carries this
        // play time.
        musicBean.setLastPlayTime(System.currentTimeMillis() + "");
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        VideoCache videoCache = new VideoCache(musicBean);
        // unique() gives null when no row matches this folder and video id, and greenDAO throws if
        // more than one does, so each pair must stay a single row.
        VideoCache unique = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()), VideoCacheDao.Properties.MVideoId.eq(videoCache.getMVideoId())).unique();
        if (unique == null) {
            videoCache.setMFolderId(folder.getID());
            videoCacheDao.insert(videoCache);
        } else {
            // Only the play time is refreshed; the other cached fields of the existing row stay as
            // they were first saved.
            unique.setMLastPlayTime(musicBean.getLastPlayTime());
            videoCacheDao.update(unique);
        }
        // The folder thumbnail follows the latest saved video, and updateFolder writes it only if
        // the folder already has an ID.
        folder.setThumbnail(musicBean.getThumbnails());
        updateFolder(folder);
    }


    // Inserts a new folder, or for database/YouTube folders updates the existing matching one
    public static Folder createUserFolder(Folder folder) {
        // The type must be non-null; any type other than the three handled values writes nothing
        // and returns null.
        if (folder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            // User folders are never merged: the incoming ID is discarded, so two calls with the
            // same name create two rows.
            folder.setID(UUID.randomUUID().toString());
            folderDao.insert(folder);
            return folder;
        }
        if (folder.getFolder_type().equals("FOLDER_TYPE_DATABASE")) {
            Folder unique;
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            // Genre folders also match on Db_type_id, so one unique_id can exist once per
            // Db_type_id; other database folders match on unique_id and Db_type only.
            if ("genres".equals(folder.getDb_type())) {
                unique = folderDao.queryBuilder().where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                        FolderDao.Properties.Db_type_id.eq(folder.getDb_type_id()),
                        FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE"),
                        FolderDao.Properties.Db_type.eq(folder.getDb_type())).unique();
            } else {
                unique = folderDao.queryBuilder().where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                        FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE"),
                        FolderDao.Properties.Db_type.eq(folder.getDb_type())).unique();
            }
            if (unique == null) {
                folder.setID(UUID.randomUUID().toString());
                folderDao.insert(folder);
            } else {
                // Taking the stored ID makes update overwrite the existing row with every field of
                // the passed folder.
                folder.setID(unique.getID());
                folderDao.update(folder);
            }
            return folder;
        }
        if (folder.getFolder_type().equals("FOLDER_TYPE_YOUTUBE")) {
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            Folder unique = folderDao.queryBuilder().where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                    FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_YOUTUBE"),
                    FolderDao.Properties.Db_type.eq(folder.getDb_type())).unique();
            if (unique == null) {
                folder.setID(UUID.randomUUID().toString());
                folderDao.insert(folder);
            } else {
                folder.setID(unique.getID());
                folderDao.update(folder);
            }
            return folder;
        }
        return null;
    }

    public static void updateFolder(Folder folder) {
        // A folder without an ID was never inserted, so it is skipped instead of updated.
        if (folder.getID() != null) {
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            folderDao.update(folder);
        }
    }

    public static void saveToHistory(MusicBean musicBean) {
        Folder folder = getHistoryFolder();
        saveToFolder(musicBean, folder);
    }

    public static void saveToFavorite(MusicBean musicBean) {
        Folder folder = getFavoriteFolder();
        saveToFolder(musicBean, folder);
    }

    public static void deleteFolder(Folder folder) {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        // Linked videos are removed first; for non-user folders deleteAllVideo does nothing and
        // their VideoCache rows remain.
        deleteAllVideo(folder);
        folderDao.deleteByKey(folder.getID());
    }

    public static void deleteVideoFromFolder(MusicBean musicBean, Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        // Matches on the bean's video id; nothing happens when the video is not in the folder.
        VideoCache videoCache = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()),
                VideoCacheDao.Properties.MVideoId.eq(musicBean.getVideoId())).unique();
        if (videoCache != null) {
            videoCacheDao.delete(videoCache);
        }
    }

    public static void deleteFromFavorite(MusicBean musicBean) {
        Folder folder = getFavoriteFolder();
        deleteVideoFromFolder(musicBean, folder);
    }

    public static void deleteAllVideo(Folder folder) {
        if (folder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
            // All rows of the folder are loaded first and then deleted in one transaction.
            videoCacheDao.deleteInTx(videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID())).list());
        }
    }

    public static Folder getHistoryFolder() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        // Found by name and user type; the first call on an empty database creates the folder, so
        // callers never get null.
        Folder unique = folderDao.queryBuilder().where(FolderDao.Properties.Folder_name.eq("History"), FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).unique();
        return null == unique ? createHistoryFolder() : unique;
    }

    public static Folder getFavoriteFolder() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        Folder unique = folderDao.queryBuilder().where(FolderDao.Properties.Folder_name.eq("Favorites ♥"), FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).unique();
        return null == unique ? createFavoriteFolder() : unique;
    }

    public static List getVideoByFolder(Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        // Rows come back ordered by MLastPlayTime descending, a column filled from the string
        // stamped in saveToFolder, and each row becomes a new MusicBean.
        List<VideoCache> videoCaches = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()))
                .orderDesc(VideoCacheDao.Properties.MLastPlayTime).list();
        List<MusicBean> musicBeans = new ArrayList<>();
        if (videoCaches != null) {
            for (int i = 0; i < videoCaches.size(); i++) {
                musicBeans.add(new MusicBean(videoCaches.get(i)));
            }
        }
        return musicBeans;
    }

    public static List getFoldersToAddMusic() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        // Only user folders other than History, so Favorites is still offered as a target.
        return folderDao.queryBuilder().where(FolderDao.Properties.Folder_name.notEq("History")
                , FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).list();
    }

    public static List getFoldersToManage() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        // Filters by name only, so folders of every type are returned except the two fixed ones.
        return folderDao.queryBuilder().where(FolderDao.Properties.Folder_name.notIn("Favorites ♥", "History")).list();
    }

    public static MusicBean getLastMusicFromFolder(Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        // No sort order is requested, so the row taken as last is whichever the query returns
        // last; an empty folder gives null.
        List<VideoCache> videoCaches = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID())).list();
        if (videoCaches == null || videoCaches.size() == 0) {
            return null;
        }
        return new MusicBean(videoCaches.get(videoCaches.size() - 1));
    }

    public static boolean isFavoriteVideo(MusicBean musicBean) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        // getFavoriteFolder creates the favorites folder if it is missing, so even this check can
        // write a row.
        VideoCache videoCache = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(getFavoriteFolder().getID()), VideoCacheDao.Properties.MVideoId.eq(musicBean.getVideoId())).unique();
        return videoCache != null;
    }

    public static List getAllSearchRecords() {
        SearchRecordDao searchRecordDao = AppContext.getDaoSession().getSearchRecordDao();
        return searchRecordDao.loadAll();
    }


    public static void saveSearchRecord(String record) {
        SearchRecordDao searchRecordDao = AppContext.getDaoSession().getSearchRecordDao();
        // insertOrReplace means a record whose key already exists replaces that row instead of
        // adding a second one.
        searchRecordDao.insertOrReplace(new SearchRecord(record));
    }


    public static void deleteSearchRecord(String record) {
        SearchRecordDao searchRecordDao = AppContext.getDaoSession().getSearchRecordDao();
        // The record string itself is passed as the primary key.
        searchRecordDao.deleteByKey(record);

    }

    public static void deleteAllSearchRecords() {
        SearchRecordDao searchRecordDao = AppContext.getDaoSession().getSearchRecordDao();
        searchRecordDao.deleteAll();
    }

    public static MusicBean getRandomFromHistory() {
        MusicBean musicBean = null;
        Folder historyFolder = DBHelper.getHistoryFolder();
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        // History is created here if missing, in which case the list is empty and null is
        // returned.
        List<VideoCache> music = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(historyFolder.getID())).list();
        if (music != null && music.size() != 0) {
            Random random = new Random();
            // nextInt is bounded by the size, so with 3 rows the index is 0, 1 or 2 and each row
            // is equally likely.
            int i = random.nextInt(music.size());
            musicBean = new MusicBean(music.get(i));
        }
        return musicBean;
    }
}
