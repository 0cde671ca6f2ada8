package valvilia.smartmusic.musicplayer.app;

import android.content.Context;

import code.name.monkey.retromusic.App;

import com.example.lib_ads.AdsAppContext;
import com.lanlevan.downlib.core.DownloadConfig;
import com.greendao.buildfiles.DaoMaster;
import com.greendao.buildfiles.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Application subclass that opens the greenDAO database at startup. The static DAO accessors
 * depend on onCreate having run first.
 */
public class AppContext extends App {
    public static Context mContext;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext is set before the other initializers run, so code they trigger can already use
        // getAppContext().
        mContext = getApplicationContext();
        initGreenDao();
        AdsAppContext.Companion.initContext(this);
        DownloadConfig.init(this);
    }

    private void initGreenDao() {
        // A schema upgrade keeps the user's folders, favorites, history and search records and
        // only adds the tables that are missing.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "music-db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    // Clears the identity scope so callers always read fresh entities
    public static DaoSession getDaoSession() {
        daoSession.clear();
        return daoSession;
    }

    public static Context getAppContext() {
        return mContext;
    }
}
