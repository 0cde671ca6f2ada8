package valvilia.smartmusic.musicplayer.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide generate GlideApp for the app.
 */
@GlideModule
public final class MusicGlideModule extends AppGlideModule {
}
