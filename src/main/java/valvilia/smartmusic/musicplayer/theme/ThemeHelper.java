/*
 * Maps a string theme id to a style resource and keeps the chosen id in the private "themes"
 * preferences under "id". getThemeConfig reads back what setThemeConfig wrote, and setTheme
 * applies the matching style, which must happen before the context inflates any views.
 */
package valvilia.smartmusic.musicplayer.theme;

import android.content.Context;

import valvilia.smartmusic.musicplayer.R;

public abstract class ThemeHelper {
  public static void setTheme(Context context, String themeId) {
    context.setTheme(getTheme(context, themeId));
  }

  public static void setThemeConfig(Context context, String themeId) {
    context.getSharedPreferences("themes", Context.MODE_PRIVATE).edit().putString("id", themeId).apply();
  }

  public static int getTheme(Context context, String id) {
    // Any unlisted id, including the "THEME_DEFAULT" fallback, maps to Theme_Default; a null id
    // throws NullPointerException from the string switch.
    switch (id) {
      case "THEME_2":
        return R.style.Theme_2;
      case "THEME_3":
        return R.style.Theme_3;
      case "THEME_4":
        return R.style.Theme_4;
      case "THEME_5":
        return R.style.Theme_5;
      default:
        return R.style.Theme_Default;
    }
  }

  public static String getThemeConfig(Context context) {
    return context.getSharedPreferences("themes", Context.MODE_PRIVATE).getString("id", "THEME_DEFAULT");
  }
}
