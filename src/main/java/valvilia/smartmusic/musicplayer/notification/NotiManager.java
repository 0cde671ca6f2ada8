/*
 * Posts one of two local notifications and schedules the wakeup alarm that ends in a broadcast to
 * MusicUpdateReceiver. When SuperSp's new-song flag is false, it parses the stored config JSON
 * into a MusicConfig and its embedded MusicBean. It then downloads the bean's thumbnail with
 * OkHttp and, on success, posts a big-picture notification and stores the config's update time.
 * Otherwise it posts a daily reminder whose title and text are drawn at random. Both notifications
 * open SplashActivity in a fresh task.
 */
package valvilia.smartmusic.musicplayer.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.activity.SplashActivity;
import valvilia.smartmusic.musicplayer.app.AppContext;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.module.MusicBean;
import valvilia.smartmusic.musicplayer.module.MusicConfig;
import valvilia.smartmusic.musicplayer.sp.SuperSp;
import valvilia.smartmusic.musicplayer.util.BitmapUtils;
import valvilia.smartmusic.musicplayer.util.FirebaseUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class NotiManager {

    /**
     * SuperSp.isNewSongShow picks the branch, and the "new" or "not new" analytics event is logged
     * first, so it is logged even when the new-song path later posts nothing. The new-song path
     * returns before the download finishes; everything after it runs in the OkHttp callback.
     */
    public static void createNoti(final Context context) {
        if (!SuperSp.isNewSongShow()) {
            // show new song
            FirebaseUtil.addNotificationEvent(AppContext.getAppContext(), "new");
            final String json = SuperSp.getDbCheckInfo(AppContext.getAppContext());
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // A missing config, a config that parses to null, or a null embedded bean ends the
            // call with no notification and no stored time.
            if (json != null) {
                final MusicConfig musicConfig = gson.fromJson(json, new TypeToken<MusicConfig>() {
                }.getType());
                if (musicConfig != null) {
                    // getMusicBean holds a second JSON string, so the bean needs its own fromJson
                    // pass.
                    final MusicBean bean = gson.fromJson(musicConfig.getMusicBean(), MusicBean.class);
                    if (bean != null) {
                        String urlImg = bean.getThumbnails();
                        // A thumbnail that is empty or lacks "http" is replaced by a fixed default
                        // image address, so the request gets a usable URL.
                        if (TextUtils.isEmpty(urlImg) || !urlImg.contains("http")) {
                            //Load image default
                            urlImg = "https://s.ytimg.com/yts/img/no_thumbnail-vfl4t3-4R.jpg";
                        }
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(urlImg)
                                .build();
                        // enqueue returns at once; both callbacks run on an OkHttp worker thread,
                        // so the notification is built there.
                        client.newCall(request).enqueue(new Callback() {
                            // A failed download is dropped: no notification is shown and no show
                            // time is stored.
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                try {
                                    if (response.isSuccessful()) {
                                        InputStream inputStream = response.body().byteStream();
                                        final Bitmap bitmap = BitmapUtils.decodeInputStream(inputStream);
                                        createNewSongsNotification(context, bitmap, bean);
                                        // The update time is stored only after the notification
                                        // was posted; a non-2xx response skips both.
                                        SuperSp.setNewSongShowTime(musicConfig.getData_update_time());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Closing in finally releases the response body on success, on
                                    // a non-2xx status and after an exception.
                                    response.close();
                                }
                            }
                        });
                    }
                }
            }

        } else {
            FirebaseUtil.addNotificationEvent(AppContext.getAppContext(), "not new");
            // The tap intent clears any existing task, so the app restarts from SplashActivity.
            Intent notificationIntent = new Intent(context, SplashActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);
            // nextInt(3) yields 0, 1 or 2, and this one draw picks both the title suffix and the
            // text. 0 gives the first suffix with "Enjoy top pop songs of all time". 1 keeps the
            // default "Tap to listen" text. 2 uses contentHis.
            int random = new Random().nextInt(3);
            String title;
            if (random == 0) {
                title = "Music just for you " + "\uD83C\uDFA7";
            } else if (random == 1) {
                title = "Music just for you " + "\uD83C\uDFB6";
            } else {
                title = "Music just for you " + "\uD83D\uDE0D";
            }
            // contentHis names a random history entry when one exists and falls back to the
            // default text when the lookup returns null.
            MusicBean bean = DBHelper.getRandomFromHistory();
            String content = "Tap to listen to new songs ~";
            String contentHis;
            if (bean != null) {
                contentHis = "You've listened " + bean.getTitle() + ", wanna get a new one ? ";
            } else {
                contentHis = "Tap to listen to new songs ~";
            }
            if (random == 0) {
                content = "Enjoy top pop songs of all time";
            } else if (random != 1) {
                content = contentHis;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MUSIC_DAILY_NOTIFICATION")
                    .setSmallIcon(R.drawable.noti_music)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            // From Android O a notification shows only on a registered channel, so the channel
            // with the builder's id is created before notify. Registering an existing channel
            // again does not change its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel("MUSIC_DAILY_NOTIFICATION", name, importance);
                mChannel.setDescription(title);
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);
                // The fixed id makes each daily reminder replace the previous one instead of
                // stacking.
                notificationManager.notify(20190516, builder.build());
            } else {
                // notificationId is a unique int for each notification that you must define
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                notificationManager.notify(20190516, builder.build());
            }

        }
    }

    public static void createScheduleNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_CANCEL_CURRENT with this fixed request code cancels any earlier PendingIntent for
        // the receiver before the new one is made.
        final int requestCode = 1234567;
        if (alarmManager != null) {
            PendingIntent updateMusicPendingIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, MusicUpdateReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Calendar cal = Calendar.getInstance();
            // Calendar serves only as arithmetic on the elapsed-realtime clock, matching
            // ELAPSED_REALTIME_WAKEUP. Adding ten hours moves, for example, 5,000 ms to about
            // 36,005,000 ms.
            cal.setTimeInMillis(SystemClock.elapsedRealtime());
            cal.add(Calendar.HOUR, 10); // show notification
            // The alarm fires once, also during Doze idle; it does not repeat by itself.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, cal.getTimeInMillis(), updateMusicPendingIntent);
        }
    }

    /**
     * Uses its own "new songs" channel and a fixed id different from the daily reminder, so both
     * can be shown at once. The downloaded bitmap serves as the large icon and the expanded
     * picture; the bean's title and channel title become the text.
     */
    private static void createNewSongsNotification(Context context, Bitmap bitmap, MusicBean bean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = "new song is coming";
            String description = "new song is coming";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("new songs", name, importance);
            mChannel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(context, "new songs")
                .setSmallIcon(R.drawable.noti_music)
                .setContentTitle(bean.getTitle())
                .setContentText(bean.getChannelTitle())
                .setLargeIcon(bitmap)
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(bitmap))
                .build();
        // notificationId is a unique int for each notification that you must define
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(123321, notification);
    }
}
