/*
 * Static getters and setters over Android SharedPreferences, where each value is addressed by a
 * preferences file name plus a key. Several unrelated values share the "app_baseinfo" file and
 * differ only by key, so a new key must not reuse an existing one. Setters use apply(), which
 * updates the in-memory copy at once and writes to disk in the background, so a getter called
 * right after sees the new value. Methods without a Context parameter use
 * AppContext.getAppContext(), so they need that context to be available. Some values feed each
 * other: isNewSongShow parses the string stored by setDBCheckInfo, and the top-chart cache is
 * keyed by the stored country code.
 */
package valvilia.smartmusic.musicplayer.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import valvilia.smartmusic.musicplayer.app.AppContext;
import valvilia.smartmusic.musicplayer.module.MusicConfig;
import valvilia.smartmusic.musicplayer.util.Base64Util;

import java.lang.reflect.Type;

public abstract class SuperSp {

    /**
     * Stores the string as given; isNewSongShow later parses it as MusicConfig JSON, so it should
     * hold that JSON form.
     */
    public static void setDBCheckInfo(Context context, String data) {
        context.getSharedPreferences("cache_database_update", Context.MODE_PRIVATE)
                .edit()
                .putString("db_check_time", data)
                .apply();
    }

    /**
     * Returns null until setDBCheckInfo has been called, and isNewSongShow treats that null as
     * "show".
     */
    public static String getDbCheckInfo(Context context) {
        return context.getSharedPreferences("cache_database_update", Context.MODE_PRIVATE).getString("db_check_time", null);
    }

    public static void setWarningDialog(Context context, boolean noShow) {
        context.getSharedPreferences("waning_dialog", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("not_show", noShow)
                .apply();
    }

    /**
     * Defaults to false, so the dialog is shown until setWarningDialog(true) is stored.
     */
    public static boolean noWarningDialog(Context context) {
        return context.getSharedPreferences("waning_dialog", Context.MODE_PRIVATE).getBoolean("not_show", false);
    }

    public static void setLockStatus(Context context, boolean isEnable) {
        context.getSharedPreferences("LOCK_SCREEN", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("LOCK_STATUS", isEnable)
                .apply();
    }

    /**
     * Defaults to true, so the lock screen counts as enabled until it is explicitly turned off.
     */
    public static boolean isLockEnable(Context context) {
        return context.getSharedPreferences("LOCK_SCREEN", Context.MODE_PRIVATE).getBoolean("LOCK_STATUS", true);
    }

    public static void setNotiBarStatus(Context context, boolean isEnable) {
        context.getSharedPreferences("NOTI_BAR", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("NOTI_BAR_STATUS", isEnable)
                .apply();
    }

    public static boolean isNotiBarEnable(Context context) {
        return context.getSharedPreferences("NOTI_BAR", Context.MODE_PRIVATE).getBoolean("NOTI_BAR_STATUS", true);
    }

    /**
     * Shares the "BASE_INFO_STORE" file with setFireStorageCache but uses a different key, so the
     * time and the cached string are written independently.
     */
    public static void setFireStorageCacheTime(Context context, long cacheTime) {
        context.getSharedPreferences("BASE_INFO_STORE", Context.MODE_PRIVATE)
                .edit()
                .putLong("BASE_INFO_STORE_KEY1", cacheTime)
                .apply();
    }

    /**
     * Returns 0 when no time was ever stored.
     */
    public static long getFireStorageCacheTime(Context context) {
        return context.getSharedPreferences("BASE_INFO_STORE", Context.MODE_PRIVATE)
                .getLong("BASE_INFO_STORE_KEY1", 0L);
    }

    public static void setFireStorageCache(Context context, String baseInfo) {
        context.getSharedPreferences("BASE_INFO_STORE", Context.MODE_PRIVATE)
                .edit()
                .putString("BASE_INFO_STORE_KEY2", baseInfo)
                .apply();
    }

    /**
     * Returns null when nothing has been cached.
     */
    public static String getFireStorageCache(Context context) {
        return context.getSharedPreferences("BASE_INFO_STORE", Context.MODE_PRIVATE)
                .getString("BASE_INFO_STORE_KEY2", null);
    }

    public static void setSplashShowTime(Context context, long time) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putLong("app_baseinfo6", time)
                .apply();
    }

    public static void setLastRefreshTime(Context context, long time) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putLong("app_baseinfo4", time)
                .apply();
    }

    /**
     * Returns 0 when no refresh time was ever stored.
     */
    public static long getLastRefreshTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE);
        return sp.getLong("app_baseinfo4", 0);
    }

    public static boolean isUserRatting(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE).getBoolean("is_rating", false);
    }

    public static void setUserRateStatus(Context context, boolean isRated) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_rating", isRated)
                .apply();
    }

    /**
     * The stored time is compared in isNewSongShow with the data update time from the stored
     * MusicConfig JSON.
     */
    public static void setNewSongShowTime(long showTime) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .edit()
                .putLong("show_time", showTime)
                .apply();
    }

    /**
     * Returns false when no show time was stored, and true when no check info exists or it cannot
     * be parsed; otherwise it returns true only on an exact match, e.g. show_time 1700 with
     * data_update_time 1700 gives true and with 1800 gives false.
     */
    public static boolean isNewSongShow() {
        long oldTime = AppContext.getAppContext().getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                        .getLong("show_time", 0);
        if(oldTime == 0) {
            return false;
        }
        String dbCheckTime = SuperSp.getDbCheckInfo(AppContext.getAppContext());
        if(dbCheckTime != null) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // The anonymous TypeToken subclass captures MusicConfig as a reflective Type for Gson.
            Type type = new TypeToken<MusicConfig>() {
            }.getType();
            // Any parse failure, including a null result that throws on getData_update_time, falls
            // through to the catch block and returns true.
            try {
                MusicConfig dbCheckInfo = gson.fromJson(dbCheckTime, type);
                return oldTime == dbCheckInfo.getData_update_time();
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    /**
     * Keyed by the current country code, so each country keeps its own cache and a later
     * saveCountryCode switches which entry getTopCache reads.
     */
    public static void saveTopCache(String json) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .edit()
                .putString(SuperSp.getCountryCode(), json)
                .apply();
    }

    /**
     * Returns null when nothing is cached for the current country code.
     */
    public static String getTopCache() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo1", Context.MODE_PRIVATE)
                .getString(SuperSp.getCountryCode(), null);
    }

    /**
     * Entries in "app_baseinfo2" are keyed by the caller's id, and saving the same id again
     * overwrites the previous JSON.
     */
    public static void saveArtistCache(String id, String json) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo2", Context.MODE_PRIVATE)
                .edit()
                .putString(id, json)
                .apply();
    }

    public static String getArtistCache(String id) {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo2", Context.MODE_PRIVATE)
                .getString(id, null);
    }

    public static void saveCacheCode(String code) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .edit()
                .putString("cache_code", code)
                .apply();
    }

    /**
     * Defaults to "us"; this value is stored apart from the country code that getCountryCode reads
     * from "app_baseinfo".
     */
    public static String getCacheCode() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .getString("cache_code", "us");
    }

    public static void setUserCountryChange(boolean state) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("change", state)
                .apply();
    }

    public static boolean isUserCountryChange() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo3", Context.MODE_PRIVATE)
                .getBoolean("change", false);
    }

    public static void saveSmallPlayerSize(Context context, int size) {
        context.getSharedPreferences("SP_SMALL_PLAYER_FILE", Context.MODE_PRIVATE)
                .edit()
                .putInt("SP_SMALL_PLAYER_SIZE", size)
                .apply();
    }

    /**
     * The default is 11 * 1024 = 11264 when no size has been saved.
     */
    public static int getSmallPlayerSize(Context context) {
        return context.getSharedPreferences("SP_SMALL_PLAYER_FILE", Context.MODE_PRIVATE)
                .getInt("SP_SMALL_PLAYER_SIZE", 11 * 1024);
    }

    public static void setFirebaseRemoveTime(Context context, long time) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putLong("BASE_KEY12", time)
                .apply();
    }

    /**
     * Returns 0 when no time was ever stored.
     */
    public static long getFirebaseRemoveTime(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getLong("BASE_KEY12", 0L);
    }

    /**
     * Reads true until setFirstLaunch(false) has been stored.
     */
    public static boolean isFirstLaunch() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE).getBoolean("BASE_KEY15", true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY15", firstLaunch)
                .apply();
    }

    public static void setYoutubeApiKey(Context context, String baseInfo) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putString("BASE_KEY11", baseInfo)
                .apply();
    }

    /**
     * A stored value wins; otherwise the default comes from Base64Util.setDecrypt applied to a
     * fixed string, and YConfig.getChannelPlaylistOptionMap reads this on every request.
     */
    public static String getYoutubeApiKey(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getString("BASE_KEY11", Base64Util.setDecrypt("QUl6YVN5QU9fRkoyU2xxVThRNFNURUhMR0NpbHdfWTlfMTFxY1c4"));
    }

    /**
     * Defaults to true when key BASE_KEY7 is absent.
     */
    public static boolean getMusicNotification(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY7", true);
    }

    /**
     * Starts false; setCountrySuccess can only set it to true, and nothing in this class clears
     * it.
     */
    public static boolean  isCountrySet() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE).getBoolean("BASE_KEY6", false);
    }

    public static void setCountrySuccess() {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY6", true)
                .apply();
    }

    public static void saveCountryCode(String code) {
        AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putString("BASE_KEY5", code)
                .apply();
    }

    /**
     * Defaults to "us" and also serves as the key for the top-chart cache in "app_baseinfo1".
     */
    public static String getCountryCode() {
        return AppContext.getAppContext().getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getString("BASE_KEY5", "us");
    }

    public static void setAppFromFb(Context context, boolean flag) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY1", flag)
                .apply();
    }

    public static boolean isFromFacebook(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY1", false);
    }

    public static void setDownloadEnable(Context context, boolean flag) {
        context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("BASE_KEY2", flag)
                .apply();
    }

    /**
     * Defaults to false, unlike isDownloadWork, which reads a separate key and defaults to true.
     */
    public static boolean isDownloadEnable(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY2", false);
    }

    /**
     * Key BASE_KEY100 is independent of BASE_KEY2, which setDownloadEnable writes.
     */
    public static boolean isDownloadWork(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getBoolean("BASE_KEY100", true);
    }

    /**
     * Unlike the other string getters here, this defaults to an empty string instead of null, so
     * callers may receive "" when nothing is stored.
     */
    public static String getRecommendCache(Context context) {
        return context.getSharedPreferences("app_baseinfo", Context.MODE_PRIVATE)
                .getString("BASE_KEY14", "");
    }
}
