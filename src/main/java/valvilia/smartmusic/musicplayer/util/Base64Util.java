/*
 * Decodes a Base64 string without line wrapping into UTF-8 text, logs it and returns it.
 */
package valvilia.smartmusic.musicplayer.util;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public abstract class Base64Util {
  public static String setDecrypt(String encoded) {
    String decoded = "";
    try {
      // Malformed Base64 throws IllegalArgumentException out of the method; only the encoding
      // exception is caught.
      decoded = new String(Base64.decode(encoded, Base64.NO_WRAP), "utf-8");
      Log.e("Base64Util", " decode : " + decoded);
      return decoded;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return decoded;
    }
  }
}
