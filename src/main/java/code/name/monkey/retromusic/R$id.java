/*
 * Maps symbolic names to fixed positive int values, held as public static final fields of one
 * abstract class that declares no methods and keeps no changeable state. Other code reads a field
 * by name, for example R$id.aboutActivity for 2131361823, instead of writing the number. Every
 * field is a compile-time constant, so the Java compiler copies its value into each class that
 * uses it rather than loading it from here at run time. Across the whole list the values are
 * distinct and rise strictly in the order the fields appear, and that order is the ASCII order of
 * the field names.
 */
package code.name.monkey.retromusic;

/**
 * Declared abstract so it cannot be created with new, and every member is static, so callers only
 * use the class name as a qualifier. Because each value is inlined where it is used, changing a
 * number here leaves classes compiled against the old number holding the old one until they are
 * compiled again.
 */
public abstract class R$id {
    /**
     * The smallest value in the class. Because every value here is positive, a caller that uses 0
     * or -1 to mean "no id" can never mistake that marker for one of these constants.
     */
    public static final int aboutActivity = 2131361823;
    public static final int aboutAlbumText = 2131361824;
    public static final int aboutAlbumTitle = 2131361825;
    public static final int aboutSettings = 2131361826;
    /**
     * In ASCII an underscore sorts after every uppercase letter. That is why about_content follows
     * aboutSettings and takes the larger value, 2131361827 against 2131361826. The list is not
     * sorted case-insensitively, so look up names with that rule in mind.
     */
    public static final int about_content = 2131361827;
    /**
     * The values are not contiguous: about_content is 2131361827 and abs_playlists is 2131361829,
     * so 2131361828 matches no field here. Never derive one id from another by adding or
     * subtracting. A switch over these constants that receives 2131361828 falls through to its
     * default branch.
     */
    public static final int abs_playlists = 2131361829;
    /**
     * Names that begin actionX in camel case and names that begin action_ are separate entries.
     * Capitals sort before '_', so the whole camel-case run (2131361867 to 2131361871) sits ahead
     * of every action_ field (2131361873 upward).
     */
    public static final int actionNewPlaylist = 2131361867;
    public static final int actionNewPlaylistContainer = 2131361868;
    /**
     * actionNext (2131361869) and action_next (2131361947) hold different values although the
     * words match. An incoming id compared with only one of them will never equal the other. The
     * same holds for actionPrevious, action_prev and button_prev.
     */
    public static final int actionNext = 2131361869;
    public static final int actionPrevious = 2131361870;
    public static final int actionShuffle = 2131361871;
    /**
     * Each value is a constant expression, so it can be a case label in a switch statement
     * directly. No two fields share a value, so listing any set of these names as cases never
     * causes a duplicate-label compile error.
     */
    public static final int action_add_to_blacklist = 2131361873;
    public static final int action_add_to_current_playing = 2131361874;
    public static final int action_add_to_playlist = 2131361875;
    public static final int action_album = 2131361876;
    public static final int action_album_artist = 2131361877;
    /**
     * Within a shared prefix the shorter name comes first, because a prefix sorts ahead of its
     * longer extensions. So action_album is 2131361876, then action_album_artist is 2131361877,
     * then the action_album_sort_order_ entries run from 2131361878 through 2131361882.
     */
    public static final int action_album_sort_order_artist = 2131361878;
    public static final int action_album_sort_order_asc = 2131361879;
    public static final int action_album_sort_order_desc = 2131361880;
    public static final int action_album_sort_order_num_songs = 2131361881;
    public static final int action_album_sort_order_year = 2131361882;
    public static final int action_artist = 2131361883;
    public static final int action_artist_sort_order_asc = 2131361884;
    public static final int action_artist_sort_order_desc = 2131361885;
    public static final int action_clear_history = 2131361895;
    public static final int action_clear_playing_queue = 2131361896;
    public static final int action_delete = 2131361899;
    public static final int action_delete_from_device = 2131361900;
    public static final int action_delete_playlist = 2131361901;
    public static final int action_details = 2131361902;
    public static final int action_equalizer = 2131361904;
    public static final int action_folder = 2131361905;
    public static final int action_genre = 2131361906;
    public static final int action_go_to_album = 2131361907;
    public static final int action_go_to_artist = 2131361908;
    public static final int action_go_to_drive_mode = 2131361909;
    public static final int action_go_to_genre = 2131361910;
    public static final int action_go_to_lyrics = 2131361911;
    public static final int action_go_to_start_directory = 2131361912;
    /**
     * action_grid_size (2131361913) and the numbered fields after it are plain ints with no link
     * between them in this class. Code that turns a trailing digit into one of these fields needs
     * its own mapping, such as a switch.
     */
    public static final int action_grid_size = 2131361913;
    /**
     * The suffixes _1 to _8 land on consecutive values, 2131361914 through 2131361921, but nothing
     * in the class promises this. Arithmetic such as action_grid_size_1 + (n - 1) gives 2131361921
     * for n = 8 only because this list happens to have no gap there.
     */
    public static final int action_grid_size_1 = 2131361914;
    public static final int action_grid_size_2 = 2131361915;
    public static final int action_grid_size_3 = 2131361916;
    public static final int action_grid_size_4 = 2131361917;
    public static final int action_grid_size_5 = 2131361918;
    public static final int action_grid_size_6 = 2131361919;
    public static final int action_grid_size_7 = 2131361920;
    public static final int action_grid_size_8 = 2131361921;
    public static final int action_home = 2131361922;
    public static final int action_import_playlist = 2131361924;
    public static final int action_layout_card = 2131361925;
    public static final int action_layout_circular = 2131361926;
    public static final int action_layout_colored_card = 2131361927;
    public static final int action_layout_gradient_image = 2131361928;
    public static final int action_layout_image = 2131361929;
    public static final int action_layout_normal = 2131361930;
    public static final int action_layout_type = 2131361931;
    /**
     * The action_mainSettingsFragment_to_ entries run from 2131361932 to 2131361940 with no gap,
     * sorted by the text after _to_, so the aboutActivity one comes first and the
     * themeSettingsFragment one last. The standalone fields mainSettingsFragment (2131362707) and
     * aboutActivity (2131361823) hold their own, unrelated values.
     */
    public static final int action_mainSettingsFragment_to_aboutActivity = 2131361932;
    public static final int action_mainSettingsFragment_to_audioSettings = 2131361933;
    public static final int action_mainSettingsFragment_to_backupFragment = 2131361934;
    public static final int action_mainSettingsFragment_to_imageSettingFragment = 2131361935;
    public static final int action_mainSettingsFragment_to_notificationSettingsFragment = 2131361936;
    public static final int action_mainSettingsFragment_to_nowPlayingSettingsFragment = 2131361937;
    public static final int action_mainSettingsFragment_to_otherSettingsFragment = 2131361938;
    public static final int action_mainSettingsFragment_to_personalizeSettingsFragment = 2131361939;
    public static final int action_mainSettingsFragment_to_themeSettingsFragment = 2131361940;
    public static final int action_multi_select_adapter_check_all = 2131361946;
    /**
     * action_next, action_play, action_play_next and action_play_pause occupy 2131361947 to
     * 2131361950. Writing one of these names in place of another still compiles and quietly yields
     * a neighbouring value.
     */
    public static final int action_next = 2131361947;
    public static final int action_play = 2131361948;
    public static final int action_play_next = 2131361949;
    public static final int action_play_pause = 2131361950;
    public static final int action_playback_speed = 2131361951;
    public static final int action_playlist = 2131361952;
    public static final int action_playlist_sort_order = 2131361953;
    public static final int action_playlist_sort_order_desc = 2131361954;
    /**
     * action_prev is 2131361955, eight above action_next, because other action_p names sort
     * between them. The gap or order between two values carries no meaning beyond name order.
     */
    public static final int action_prev = 2131361955;
    public static final int action_quit = 2131361956;
    public static final int action_remove_from_playing_queue = 2131361957;
    public static final int action_remove_from_playlist = 2131361958;
    public static final int action_rename = 2131361959;
    public static final int action_rename_playlist = 2131361960;
    public static final int action_reset_artist_image = 2131361961;
    public static final int action_save_playing_queue = 2131361962;
    public static final int action_save_playlist = 2131361963;
    public static final int action_scan = 2131361964;
    public static final int action_search = 2131361965;
    public static final int action_set_artist_image = 2131361966;
    public static final int action_set_as_ringtone = 2131361967;
    public static final int action_set_as_start_directory = 2131361968;
    public static final int action_settings = 2131361969;
    public static final int action_share = 2131361970;
    public static final int action_show_lyrics = 2131361971;
    public static final int action_sleep_timer = 2131361972;
    public static final int action_song = 2131361973;
    public static final int action_song_default_sort_order = 2131361974;
    public static final int action_song_sort_order_album = 2131361975;
    public static final int action_song_sort_order_album_artist = 2131361976;
    public static final int action_song_sort_order_artist = 2131361977;
    public static final int action_song_sort_order_asc = 2131361978;
    public static final int action_song_sort_order_composer = 2131361979;
    public static final int action_song_sort_order_date = 2131361980;
    public static final int action_song_sort_order_date_modified = 2131361981;
    public static final int action_song_sort_order_desc = 2131361982;
    public static final int action_song_sort_order_year = 2131361983;
    public static final int action_sort_order = 2131361984;
    public static final int action_sort_order_album = 2131361985;
    public static final int action_sort_order_artist_song_duration = 2131361986;
    public static final int action_sort_order_song_duration = 2131361987;
    public static final int action_sort_order_title = 2131361988;
    public static final int action_sort_order_title_desc = 2131361989;
    public static final int action_sort_order_track_list = 2131361990;
    public static final int action_sort_order_year = 2131361991;
    public static final int action_tag_editor = 2131361992;
    public static final int action_toggle_favorite = 2131361994;
    public static final int action_toggle_lyrics = 2131361995;
    /**
     * The numbers encode no grouping by prefix. aboutActivity (2131361823) and ad_container
     * (2131361999) bracket the action_ fields, so a numeric range test cannot single out the
     * action_ names.
     */
    public static final int ad_container = 2131361999;
    public static final int airTextDeviceInfo = 2131362021;
    public static final int albumArtistContainer = 2131362022;
    public static final int albumArtistDetailsFragment = 2131362023;
    public static final int albumArtistText = 2131362024;
    public static final int albumCoverContainer = 2131362025;
    public static final int albumDetailsFragment = 2131362026;
    public static final int albumRecyclerView = 2131362027;
    public static final int albumText = 2131362028;
    public static final int albumTextContainer = 2131362029;
    public static final int albumTitle = 2131362030;
    public static final int albumTitleContainer = 2131362031;
    /**
     * album_cover (2131362032) and album_cover_overlay (2131362033) are adjacent values. The ASCII
     * rule places album_cover after albumTitleContainer because '_' outranks 'T'.
     */
    public static final int album_cover = 2131362032;
    public static final int album_cover_overlay = 2131362033;
    /**
     * A gap of seventeen separates album_cover_overlay (2131362033) from appBarLayout
     * (2131362050). Gaps like this do not affect lookups by name, but they leave holes in any
     * array indexed by value.
     */
    public static final int appBarLayout = 2131362050;
    public static final int appGithub = 2131362051;
    public static final int appIcon = 2131362052;
    public static final int appName = 2131362053;
    public static final int appNameText = 2131362054;
    public static final int appRate = 2131362055;
    public static final int appShare = 2131362056;
    public static final int appTranslation = 2131362057;
    public static final int artistContainer = 2131362081;
    public static final int artistCoverContainer = 2131362082;
    public static final int artistDetailsFragment = 2131362083;
    public static final int artistImage = 2131362084;
    public static final int artistText = 2131362085;
    public static final int artistTitle = 2131362086;
    public static final int audioSettings = 2131362090;
    public static final int backupName = 2131362103;
    public static final int backupNameContainer = 2131362104;
    public static final int backup_fragment = 2131362105;
    public static final int backup_recyclerview = 2131362106;
    public static final int backup_restore_settings = 2131362107;
    public static final int backup_title = 2131362108;
    public static final int bannerImage = 2131362110;
    public static final int biographyText = 2131362122;
    public static final int biographyTitle = 2131362123;
    public static final int bitrate = 2131362124;
    /**
     * breadCrumbs (2131362140) follows bitrate because 'r' sorts after 'i'. Reading down the list,
     * the value always grows, so list position and value agree.
     */
    public static final int breadCrumbs = 2131362140;
    public static final int bugReportLink = 2131362170;
    public static final int button = 2131362172;
    public static final int button_next = 2131362178;
    public static final int button_prev = 2131362180;
    public static final int button_toggle_favorite = 2131362181;
    public static final int button_toggle_play_pause = 2131362182;
    public static final int buyPremium = 2131362183;
    public static final int buyProContainer = 2131362184;
    public static final int cab_stub = 2131362185;
    public static final int cancel_button = 2131362190;
    /**
     * card1 to card8 take 2131362192 to 2131362199 in a row. cardContainer comes right after at
     * 2131362200 because digits sort before uppercase letters in ASCII.
     */
    public static final int card1 = 2131362192;
    public static final int card2 = 2131362193;
    public static final int card3 = 2131362194;
    public static final int card4 = 2131362195;
    public static final int card5 = 2131362196;
    public static final int card6 = 2131362197;
    public static final int card7 = 2131362198;
    public static final int card8 = 2131362199;
    public static final int cardContainer = 2131362200;
    public static final int card_credit = 2131362202;
    public static final int card_device_info = 2131362203;
    public static final int card_other = 2131362204;
    public static final int card_retro_info = 2131362205;
    public static final int card_social = 2131362206;
    public static final int changelog = 2131362244;
    public static final int checkImage = 2131362247;
    public static final int check_artist_images = 2131362248;
    public static final int check_playlists = 2131362249;
    public static final int check_settings = 2131362250;
    public static final int check_user_images = 2131362251;
    /**
     * checkbox (2131362252) follows check_user_images because '_' (95) sorts before 'b' (98) in
     * ASCII. This is the reverse of how '_' compares with uppercase letters.
     */
    public static final int checkbox = 2131362252;
    public static final int clearQueue = 2131362261;
    public static final int clickable_area = 2131362265;
    public static final int close = 2131362270;
    public static final int collapsingAppBarLayout = 2131362274;
    public static final int colorBackground = 2131362277;
    public static final int colorGradientBackground = 2131362280;
    public static final int composerContainer = 2131362298;
    /**
     * container, content, contentContainer and contentFrame are four distinct values: 2131362303,
     * 2131362308, 2131362309 and 2131362310. A name that is a prefix of another never shares its
     * value.
     */
    public static final int container = 2131362303;
    public static final int content = 2131362308;
    public static final int contentContainer = 2131362309;
    public static final int contentFrame = 2131362310;
    public static final int controlsContainer = 2131362315;
    public static final int cover_lyrics = 2131362328;
    public static final int create_backup = 2131362331;
    public static final int dateModified = 2131362337;
    public static final int detailListFragment = 2131362361;
    public static final int diamondIcon = 2131362370;
    public static final int discNumberContainer = 2131362377;
    public static final int discNumberText = 2131362378;
    public static final int divider = 2131362382;
    public static final int donateLink = 2131362383;
    /**
     * down (2131362385) and up (2131363518) lie far apart because values follow name order.
     * Nothing in the class pairs them.
     */
    public static final int down = 2131362385;
    public static final int drag_view = 2131362394;
    public static final int dummy_view = 2131362397;
    public static final int duration = 2131362398;
    public static final int edit_button = 2131362407;
    public static final int editorImage = 2131362411;
    public static final int emptyEmoji = 2131362415;
    public static final int emptyText = 2131362416;
    public static final int fading_edge_layout = 2131362435;
    public static final int faqLink = 2131362436;
    public static final int fileFormat = 2131362437;
    public static final int fileName = 2131362438;
    public static final int filePath = 2131362439;
    public static final int fileSize = 2131362440;
    public static final int finish = 2131362447;
    public static final int fragment_album_content = 2131362460;
    public static final int fragment_artist_content = 2131362461;
    public static final int fragment_container = 2131362462;
    public static final int generalSettings = 2131362469;
    public static final int genreContainer = 2131362470;
    public static final int genreDetailsFragment = 2131362471;
    public static final int genreText = 2131362472;
    public static final int genreTitle = 2131362473;
    /**
     * guideline and guideline_front_margin are 2131362494 and 2131362495, but middle_guideline is
     * 2131362788. Fields sit together only when they share their leading characters, never merely
     * a common word.
     */
    public static final int guideline = 2131362494;
    public static final int guideline_front_margin = 2131362495;
    public static final int history = 2131362502;
    public static final int home_content = 2131362507;
    public static final int icon = 2131362512;
    /**
     * image is 2131362520, and image1 to image8 follow at 2131362521 to 2131362528, so image1
     * equals image + 1 here. imageContainer then lands at 2131362529. The class declares no
     * relation among these fields beyond their values.
     */
    public static final int image = 2131362520;
    public static final int image1 = 2131362521;
    public static final int image2 = 2131362522;
    public static final int image3 = 2131362523;
    public static final int image4 = 2131362524;
    public static final int image5 = 2131362525;
    public static final int image6 = 2131362526;
    public static final int image7 = 2131362527;
    public static final int image8 = 2131362528;
    public static final int imageContainer = 2131362529;
    public static final int imageContainerCard = 2131362530;
    public static final int imageLayout = 2131362531;
    public static final int imageSettingFragment = 2131362532;
    public static final int imageSettings = 2131362533;
    public static final int imageText = 2131362534;
    public static final int imageTextContainer = 2131362535;
    public static final int instagramLink = 2131362570;
    public static final int iv_blurred_album_art = 2131362595;
    public static final int kofi = 2131362622;
    public static final int largeIcon = 2131362630;
    public static final int lastAdded = 2131362631;
    public static final int license = 2131362645;
    public static final int listeners = 2131362657;
    public static final int listenersLabel = 2131362658;
    public static final int lyricsContainer = 2131362697;
    public static final int lyricsText = 2131362698;
    public static final int lyricsView = 2131362699;
    public static final int lyrics_fragment = 2131362700;
    public static final int mainContent = 2131362706;
    public static final int mainSettingsFragment = 2131362707;
    public static final int mask = 2131362710;
    public static final int masked = 2131362711;
    public static final int materialTextView = 2131362715;
    public static final int materialTextView3 = 2131362716;
    public static final int media_button = 2131362758;
    public static final int media_titles = 2131362760;
    public static final int menu = 2131362762;
    public static final int message = 2131362773;
    public static final int middle_guideline = 2131362788;
    public static final int miniPlayerFragment = 2131362790;
    public static final int miniPlayerPlayPauseButton = 2131362791;
    public static final int miniPlayerTitle = 2131362792;
    public static final int moreRecyclerView = 2131362805;
    public static final int moreTitle = 2131362806;
    public static final int name = 2131362891;
    public static final int nameContainer = 2131362892;
    public static final int navigationView = 2131362908;
    /**
     * next (2131362929), nextButton (2131362930) and button_next (2131362178) are three separate
     * values. An int equal to one of them never equals the others.
     */
    public static final int next = 2131362929;
    public static final int nextButton = 2131362930;
    public static final int nextSong = 2131362931;
    public static final int nextSongLabel = 2131362932;
    public static final int noLyricsFound = 2131362945;
    public static final int no_ads = 2131362948;
    public static final int normalLyrics = 2131362951;
    public static final int notificationSettings = 2131362956;
    public static final int notificationSettingsFragment = 2131362957;
    public static final int nowPlayingSettings = 2131362961;
    public static final int nowPlayingSettingsFragment = 2131362962;
    /**
     * now_playing (2131362963) sorts after nowPlayingSettingsFragment (2131362962) because 'P'
     * comes before '_' in ASCII.
     */
    public static final int now_playing = 2131362963;
    public static final int now_playing_screen_view_pager = 2131362964;
    public static final int number = 2131362965;
    public static final int openSource = 2131362973;
    public static final int otherSettings = 2131362990;
    public static final int otherSettingsFragment = 2131362991;
    public static final int paletteColorContainer = 2131362997;
    public static final int paypal = 2131363009;
    public static final int personalizeSettings = 2131363016;
    public static final int personalizeSettingsFragment = 2131363017;
    public static final int pinterestLink = 2131363019;
    public static final int pitch_value = 2131363020;
    public static final int playAction = 2131363022;
    public static final int playPauseButton = 2131363023;
    public static final int playPauseCard = 2131363024;
    /**
     * play_button (2131363026) and playPauseButton (2131363023) differ by three. Similar names
     * give no shared value, so code comparing an id must name the exact field.
     */
    public static final int play_button = 2131363026;
    /**
     * playbackControlsFragment (2131363029) and playback_controls_fragment (2131363032) spell the
     * same words in two styles yet hold different values. Each must be referenced by its exact
     * spelling.
     */
    public static final int playbackControlsFragment = 2131363029;
    public static final int playback_controls_fragment = 2131363032;
    public static final int playback_pitch_slider = 2131363033;
    public static final int playback_pitch_title = 2131363034;
    public static final int playback_speed_slider = 2131363035;
    public static final int playback_speed_title = 2131363036;
    public static final int playerAlbumCoverFragment = 2131363037;
    public static final int playerContainer = 2131363038;
    public static final int playerControlsContainer = 2131363039;
    public static final int playerFragmentContainer = 2131363040;
    public static final int playerMediaControllerContainer = 2131363042;
    public static final int playerMenu = 2131363043;
    public static final int playerQueueSheet = 2131363044;
    public static final int playerSongTotalTime = 2131363045;
    public static final int playerToolbar = 2131363046;
    public static final int player_image = 2131363049;
    public static final int player_lyrics_line1 = 2131363050;
    public static final int player_lyrics_line2 = 2131363051;
    public static final int player_queue_sub_header = 2131363052;
    public static final int playing_queue_fragment = 2131363054;
    public static final int playlistDetailsFragment = 2131363055;
    public static final int previousButton = 2131363070;
    public static final int pro_text = 2131363075;
    public static final int progressBar = 2131363078;
    public static final int progressContainer = 2131363079;
    public static final int progressIndicator = 2131363080;
    public static final int progressSlider = 2131363081;
    public static final int queueIcon = 2131363089;
    /**
     * recyclerView (2131363118) and recycler_view (2131363119) differ by one. Swapping one name
     * for the other compiles without complaint and yields the other value.
     */
    public static final int recyclerView = 2131363118;
    public static final int recycler_view = 2131363119;
    public static final int refresh_button = 2131363124;
    public static final int repeatButton = 2131363127;
    public static final int restore_backup = 2131363132;
    public static final int restore_button = 2131363133;
    public static final int samplingRate = 2131363184;
    public static final int saveTags = 2131363185;
    public static final int sb1 = 2131363189;
    public static final int sb2 = 2131363190;
    public static final int sb3 = 2131363191;
    public static final int sb4 = 2131363192;
    public static final int scrobbles = 2131363196;
    public static final int scrobblesLabel = 2131363197;
    /**
     * seekBar (2131363222) and volumeSeekBar (2131363548) are unrelated values. Sharing a word
     * does not place fields together; only shared leading text does.
     */
    public static final int seekBar = 2131363222;
    public static final int selection_mode_number = 2131363230;
    public static final int sendFab = 2131363232;
    public static final int shareButton = 2131363237;
    public static final int shareText = 2131363238;
    public static final int shareTitle = 2131363239;
    public static final int shouldFinishLastSong = 2131363246;
    /**
     * shuffleAction, shuffleButton and shuffle_button hold 2131363253, 2131363254 and 2131363255.
     * actionShuffle, further up, is 2131361871, so four fields contain the same word with four
     * values.
     */
    public static final int shuffleAction = 2131363253;
    public static final int shuffleButton = 2131363254;
    public static final int shuffle_button = 2131363255;
    public static final int slide = 2131363262;
    public static final int slider = 2131363263;
    public static final int slidingPanel = 2131363264;
    public static final int smallIcon = 2131363268;
    public static final int snowfall_view = 2131363273;
    public static final int songComposerText = 2131363274;
    public static final int songCurrentProgress = 2131363275;
    public static final int songFavourite = 2131363276;
    public static final int songInfo = 2131363277;
    public static final int songText = 2131363278;
    public static final int songTextContainer = 2131363279;
    public static final int songTitle = 2131363280;
    public static final int songTotalTime = 2131363281;
    public static final int song_sort_order = 2131363284;
    /**
     * speed_value (2131363292) and pitch_value (2131363020) are separate values, as are
     * playback_speed_slider (2131363035) and playback_pitch_slider (2131363033).
     */
    public static final int speed_value = 2131363292;
    public static final int statusBarContainer = 2131363324;
    public static final int statusBarShadow = 2131363325;
    /**
     * status_bar (2131363326) follows statusBarShadow (2131363325). status_bar_layout is
     * 2131363328, so 2131363327 is matched by no field.
     */
    public static final int status_bar = 2131363326;
    public static final int status_bar_layout = 2131363328;
    public static final int storage_permission = 2131363333;
    public static final int subtitle = 2131363341;
    public static final int suggestions = 2131363344;
    public static final int summary = 2131363345;
    public static final int telegramLink = 2131363368;
    /**
     * text and text2 are 2131363369 and 2131363370, while text_container jumps to 2131363386. That
     * jump of sixteen shows again that the values are not dense.
     */
    public static final int text = 2131363369;
    public static final int text2 = 2131363370;
    public static final int text_container = 2131363386;
    public static final int text_separator = 2131363394;
    public static final int tgFab = 2131363404;
    public static final int themeSettingsFragment = 2131363406;
    public static final int time = 2131363412;
    public static final int timerDisplay = 2131363416;
    /**
     * title (2131363417) is distinct from subtitle (2131363341) and from every field ending in
     * Title, such as albumTitle (2131362030). Lookups work by whole name only.
     */
    public static final int title = 2131363417;
    public static final int titleContainer = 2131363418;
    public static final int titleWelcome = 2131363420;
    public static final int toolbar = 2131363427;
    public static final int toolbarContainer = 2131363428;
    public static final int topPlayed = 2131363437;
    public static final int trackLength = 2131363443;
    public static final int trackNumberContainer = 2131363444;
    public static final int trackNumberText = 2131363445;
    public static final int twitterLink = 2131363510;
    public static final int up = 2131363518;
    public static final int userImage = 2131363521;
    public static final int user_info_fragment = 2131363522;
    public static final int version = 2131363523;
    /**
     * viewPager (2131363531) and now_playing_screen_view_pager (2131362964) are different fields
     * with different values.
     */
    public static final int viewPager = 2131363531;
    public static final int volumeDown = 2131363546;
    public static final int volumeFragmentContainer = 2131363547;
    public static final int volumeSeekBar = 2131363548;
    public static final int volumeUp = 2131363549;
    public static final int webView = 2131363554;
    public static final int websiteLink = 2131363556;
    /**
     * yearContainer, yearText and yearTitle take 2131363573 to 2131363575. action_sort_order_year
     * and action_song_sort_order_year, far earlier, hold unrelated values.
     */
    public static final int yearContainer = 2131363573;
    public static final int yearText = 2131363574;
    /**
     * yearTitle holds 2131363575, the largest value here. With aboutActivity at 2131361823, the
     * 417 fields spread over 1,753 possible ints, so a table indexed by value minus 2131361823
     * would leave most of its slots empty.
     */
    public static final int yearTitle = 2131363575;
}
