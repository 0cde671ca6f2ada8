package valvilia.smartmusic.musicplayer.module;

/**
 * The discover file's home_banner entry; nothing reads its fields.
 */
public class HomeBanner {
}
