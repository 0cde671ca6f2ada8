package valvilia.smartmusic.musicplayer.player;

import android.graphics.Bitmap;

import valvilia.smartmusic.musicplayer.util.BitmapUtils;

import java.io.InputStream;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap decodeFile(InputStream inputStream) {
        return BitmapUtils.decodeInputStream(inputStream);
    }
}
