package valvilia.smartmusic.musicplayer.util;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public abstract class Base64Util {
  /**
   * Decodes with flag 2 (NO_WRAP) as UTF-8. Malformed Base64 throws here and is not caught.
   */
  public static String setDecrypt(String str) {
    String str2 = "";
    try {
      str2 = new String(Base64.decode(str, 2), "utf-8");
      Log.e("Base64Util", " decode : " + str2);
      return str2;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return str2;
    }
  }
}
