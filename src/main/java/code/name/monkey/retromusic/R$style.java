/*
 * Holds integer resource identifiers for style and theme resources, assigned once in the static
 * initializer and read wherever code applies a theme, overlay or text appearance by its ID.
 */
package code.name.monkey.retromusic;

public abstract class R$style {
    public static final int CircleFABOverlay;
    public static final int ClassicThemeOverLay;
    public static final int FontThemeOverlay;
    public static final int MaterialAlertDialogTheme;
    public static final int RoundedFABOverlay;
    public static final int Theme_RetroMusic;
    public static final int Theme_RetroMusic_Base;
    public static final int Theme_RetroMusic_Black;
    public static final int Theme_RetroMusic_FollowSystem;
    public static final int Theme_RetroMusic_Light;
    public static final int Theme_RetroMusic_MD3;
    public static final int Theme_RetroMusic_MD3_Black;
    public static final int ToolbarTextAppearanceNormal;

    static {
        // Treat these values as opaque IDs to pass to resource APIs; they are neither contiguous
        // nor ordered by any meaning, so code must not compute one from another.
        CircleFABOverlay = 2132083008;
        ClassicThemeOverLay = 2132083009;
        FontThemeOverlay = 2132083025;
        MaterialAlertDialogTheme = 2132083065;
        RoundedFABOverlay = 2132083138;
        Theme_RetroMusic = 2132083552;
        Theme_RetroMusic_Base = 2132083553;
        Theme_RetroMusic_Black = 2132083557;
        Theme_RetroMusic_FollowSystem = 2132083559;
        Theme_RetroMusic_Light = 2132083560;
        Theme_RetroMusic_MD3 = 2132083561;
        Theme_RetroMusic_MD3_Black = 2132083562;
        ToolbarTextAppearanceNormal = 2132083694;
    }
}
