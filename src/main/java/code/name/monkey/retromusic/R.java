package code.name.monkey.retromusic;

public final class R {

    public static abstract class layout {
        public static final int activity_album_tag_editor=2131558430;
        public static final int activity_bug_report=2131558434;
        public static final int activity_donation=2131558435;
        public static final int activity_drive_mode=2131558439;
        public static final int activity_license=2131558443;
        public static final int activity_lock_screen=2131558447;
        public static final int activity_permission=2131558452;
        public static final int activity_restore=2131558461;
        public static final int activity_share_instagram=2131558464;
        public static final int activity_song_tag_editor=2131558467;
        public static final int app_widget_big=2131558482;
        public static final int app_widget_card=2131558483;
        public static final int app_widget_circle=2131558484;
        public static final int app_widget_classic=2131558485;
        public static final int app_widget_md3=2131558486;
        public static final int app_widget_small=2131558487;
        public static final int app_widget_text=2131558488;
        public static final int banner_image_layout=2131558497;
        public static final int bread_crumb=2131558501;
        public static final int collapsing_appbar_layout=2131558520;
        public static final int dialog_file_details=2131558551;
        public static final int dialog_playback_speed=2131558553;
        public static final int dialog_playlist=2131558554;
        public static final int dialog_sleep_timer=2131558557;
        public static final int fragment_adaptive_player=2131558571;
        public static final int fragment_adaptive_player_playback_controls=2131558572;
        public static final int fragment_album_card_cover=2131558573;
        public static final int fragment_album_carousel_cover=2131558574;
        public static final int fragment_album_circle_cover=2131558575;
        public static final int fragment_album_cover=2131558577;
        public static final int fragment_album_details=2131558578;
        public static final int fragment_album_flat_cover=2131558579;
        public static final int fragment_album_full_card_cover=2131558580;
        public static final int fragment_album_full_cover=2131558581;
        public static final int fragment_artist_details=2131558583;
        public static final int fragment_backup=2131558584;
        public static final int fragment_blur=2131558585;
        public static final int fragment_blur_player_playback_controls=2131558586;
        public static final int fragment_card_blur_player=2131558587;
        public static final int fragment_card_blur_player_playback_controls=2131558588;
        public static final int fragment_card_player=2131558589;
        public static final int fragment_card_player_playback_controls=2131558590;
        public static final int fragment_circle_player=2131558592;
        public static final int fragment_classic_player=2131558594;
        public static final int fragment_color_player=2131558595;
        public static final int fragment_color_player_playback_controls=2131558596;
        public static final int fragment_cover_lyrics=2131558597;
        public static final int fragment_fit=2131558598;
        public static final int fragment_fit_playback_controls=2131558599;
        public static final int fragment_flat_player=2131558600;
        public static final int fragment_flat_player_playback_controls=2131558601;
        public static final int fragment_folder=2131558602;
        public static final int fragment_full=2131558603;
        public static final int fragment_full_player_controls=2131558604;
        public static final int fragment_gradient_player=2131558607;
        public static final int fragment_library=2131558610;
        public static final int fragment_local_about=2131558611;
        public static final int fragment_local_home=2131558612;
        public static final int fragment_lock_screen_playback_controls=2131558614;
        public static final int fragment_lyrics=2131558615;
        public static final int fragment_main_recycler=2131558616;
        public static final int fragment_main_settings=2131558617;
        public static final int fragment_material=2131558618;
        public static final int fragment_material_playback_controls=2131558619;
        public static final int fragment_md3_player=2131558620;
        public static final int fragment_md3_player_playback_controls=2131558621;
        public static final int fragment_mini_player=2131558622;
        public static final int fragment_peek_album_cover=2131558624;
        public static final int fragment_peek_control_player=2131558625;
        public static final int fragment_peek_player=2131558626;
        public static final int fragment_plain_controls_fragment=2131558627;
        public static final int fragment_plain_player=2131558628;
        public static final int fragment_player=2131558629;
        public static final int fragment_player_album_cover=2131558630;
        public static final int fragment_player_playback_controls=2131558631;
        public static final int fragment_playing_queue=2131558632;
        public static final int fragment_playlist_detail=2131558633;
        public static final int fragment_playlist_detail_new=2131558634;
        public static final int fragment_search=2131558638;
        public static final int fragment_settings=2131558642;
        public static final int fragment_simple_controls_fragment=2131558643;
        public static final int fragment_simple_player=2131558644;
        public static final int fragment_simple_slide_large_image=2131558645;
        public static final int fragment_tiny_controls_fragment=2131558650;
        public static final int fragment_tiny_player=2131558651;
        public static final int fragment_user_info=2131558652;
        public static final int fragment_volume=2131558653;
        public static final int fragment_whats_new=2131558654;
        public static final int image=2131558669;
        public static final int item_artist=2131558674;
        public static final int item_card=2131558677;
        public static final int item_card_color=2131558678;
        public static final int item_contributor=2131558680;
        public static final int item_contributor_header=2131558681;
        public static final int item_favourite_card=2131558684;
        public static final int item_genre=2131558685;
        public static final int item_grid=2131558686;
        public static final int item_grid_circle=2131558687;
        public static final int item_image=2131558690;
        public static final int item_image_gradient=2131558691;
        public static final int item_list=2131558692;
        public static final int item_list_backup=2131558693;
        public static final int item_list_big=2131558694;
        public static final int item_list_quick_actions=2131558695;
        public static final int item_permission=2131558698;
        public static final int item_queue=2131558699;
        public static final int item_song=2131558701;
        public static final int item_storage=2131558702;
        public static final int layout_notification_collapsed=2131558706;
        public static final int layout_notification_expanded=2131558707;
        public static final int list_item_view_no_card=2131558711;
        public static final int list_setting_item_view=2131558717;
        public static final int loading=2131558718;
        public static final int number_roll_view=2131558888;
        public static final int preference_dialog_audio_fade=2131558911;
        public static final int preference_dialog_library_categories=2131558913;
        public static final int preference_dialog_library_categories_listitem=2131558914;
        public static final int preference_dialog_now_playing_screen=2131558915;
        public static final int preference_now_playing_screen_item=2131558922;
        public static final int section_recycler_view=2131558939;
        public static final int simple_appbar_layout=2131558944;
        public static final int sliding_music_panel_layout=2131558948;
        public static final int sub_header=2131558957;
        public static final int user_image_layout=2131558970;
    }

    public static abstract class array {
        public static final int image_settings_options=2130903048;
        public static final int pref_home_grid_style_layout=2130903074;
    }

    public static abstract class drawable {
        public static final int asld_album=2131230956;
        public static final int asld_artist=2131230957;
        public static final int asld_face=2131230958;
        public static final int asld_folder=2131230959;
        public static final int asld_guitar=2131230960;
        public static final int asld_music_note=2131230962;
        public static final int asld_playlist=2131230963;
        public static final int avd_favorite=2131230968;
        public static final int avd_unfavorite=2131230976;
        public static final int color_circle_gradient=2131231112;
        public static final int default_album_art=2131231166;
        public static final int default_artist_art=2131231167;
        public static final int default_audio_art=2131231168;
        public static final int ic_account=2131231463;
        public static final int ic_album=2131231467;
        public static final int ic_album_artist=2131231468;
        public static final int ic_arrow_back=2131231473;
        public static final int ic_artist=2131231480;
        public static final int ic_audio_file=2131231481;
        public static final int ic_audiotrack=2131231482;
        public static final int ic_back=2131231485;
        public static final int ic_close=2131231510;
        public static final int ic_face=2131231537;
        public static final int ic_favorite=2131231540;
        public static final int ic_favorite_border=2131231542;
        public static final int ic_folder=2131231555;
        public static final int ic_guitar=2131231597;
        public static final int ic_history=2131231603;
        public static final int ic_lyrics=2131231638;
        public static final int ic_lyrics_outline=2131231639;
        public static final int ic_notification=2131231802;
        public static final int ic_pause=2131231810;
        public static final int ic_pause_outline=2131231812;
        public static final int ic_pause_outline_small=2131231813;
        public static final int ic_pause_white_48dp=2131231819;
        public static final int ic_pause_white_64dp=2131231820;
        public static final int ic_play_arrow=2131231833;
        public static final int ic_play_arrow_outline=2131231834;
        public static final int ic_play_arrow_outline_small=2131231835;
        public static final int ic_play_arrow_white_32dp=2131231838;
        public static final int ic_play_arrow_white_48dp=2131231839;
        public static final int ic_play_arrow_white_64dp=2131231840;
        public static final int ic_playlist_play=2131231862;
        public static final int ic_queue_music=2131231872;
        public static final int ic_repeat=2131231878;
        public static final int ic_repeat_one=2131231879;
        public static final int ic_repeat_white_circle=2131231880;
        public static final int ic_search=2131231891;
        public static final int ic_shuffle=2131231907;
        public static final int ic_shuffle_off_circled=2131231909;
        public static final int ic_shuffle_on_circled=2131231910;
        public static final int ic_skip_next=2131231911;
        public static final int ic_skip_previous=2131231915;
        public static final int ic_trending_up=2131231944;
        public static final int ic_volume_down=2131231958;
        public static final int ic_volume_off=2131231959;
        public static final int material_design_default=2131232010;
        public static final int np_adaptive=2131232169;
        public static final int np_blur=2131232170;
        public static final int np_blur_card=2131232171;
        public static final int np_card=2131232172;
        public static final int np_circle=2131232173;
        public static final int np_classic=2131232174;
        public static final int np_color=2131232175;
        public static final int np_fit=2131232176;
        public static final int np_flat=2131232177;
        public static final int np_full=2131232178;
        public static final int np_gradient=2131232179;
        public static final int np_material=2131232180;
        public static final int np_minimalistic_circle=2131232181;
        public static final int np_normal=2131232182;
        public static final int np_peek=2131232183;
        public static final int np_plain=2131232184;
        public static final int np_simple=2131232185;
        public static final int np_tiny=2131232186;
        public static final int saf_guide_1=2131232256;
        public static final int saf_guide_2=2131232257;
        public static final int saf_guide_3=2131232258;
    }

    public static abstract class dimen {
        public static final int app_widget_card_image_size=2131166043;
        public static final int app_widget_card_radius=2131166045;
        public static final int app_widget_classic_image_size=2131166051;
        public static final int app_widget_small_image_size=2131166057;
        public static final int bottom_nav_height=2131166074;
        public static final int bottom_nav_mini_player_height=2131166075;
        public static final int lrc_divider_height=2131166261;
        public static final int lrc_drawable_width=2131166262;
        public static final int lrc_text_size=2131166263;
        public static final int lrc_time_text_size=2131166264;
        public static final int lrc_time_width=2131166265;
        public static final int lrc_timeline_height=2131166266;
        public static final int m3_dialog_corner_size=2131166545;
        public static final int mini_player_height=2131166742;
        public static final int notification_big_image_size=2131166960;
        public static final int now_playing_top_margin=2131166973;
        public static final int tab_height=2131166998;
    }

    public static abstract class color {
        public static final int colorAccent=2131099797;
        public static final int lrc_current_text_color=2131099941;
        public static final int lrc_normal_text_color=2131099942;
        public static final int lrc_time_text_color=2131099943;
        public static final int lrc_timeline_color=2131099944;
        public static final int lrc_timeline_text_color=2131099945;
    }

    public static abstract class attr {
        public static final int defaultFooterColor=2130969129;
    }

    public static abstract class navigation {
        public static final int library_graph=2131820544;
        public static final int main_graph=2131820545;
    }

    public static abstract class anim {
        public static final int retro_fragment_close_enter=2130772038;
        public static final int retro_fragment_close_exit=2130772039;
        public static final int retro_fragment_open_enter=2130772041;
        public static final int retro_fragment_open_exit=2130772042;
    }

    public static abstract class integer {
        public static final int default_grid_columns=2131427338;
        public static final int default_grid_columns_land=2131427339;
        public static final int default_list_columns=2131427341;
        public static final int default_list_columns_land=2131427342;
        public static final int lrc_animation_duration=2131427347;
        public static final int max_columns=2131427384;
        public static final int max_columns_land=2131427385;
    }

    public static abstract class plurals {
        public static final int albumSongs=2131886080;
        public static final int albums=2131886081;
    }

    public static abstract class menu {
        public static final int menu_album_detail=2131689485;
        public static final int menu_artist_detail=2131689486;
        public static final int menu_artist_song_sort_order=2131689487;
        public static final int menu_backup=2131689488;
        public static final int menu_clear_history=2131689491;
        public static final int menu_genre_detail=2131689492;
        public static final int menu_item_directory=2131689493;
        public static final int menu_item_file=2131689494;
        public static final int menu_item_playing_queue_song=2131689495;
        public static final int menu_item_playlist=2131689496;
        public static final int menu_item_playlist_song=2131689497;
        public static final int menu_item_song=2131689498;
        public static final int menu_lyrics=2131689499;
        public static final int menu_main=2131689500;
        public static final int menu_media_selection=2131689501;
        public static final int menu_player=2131689502;
        public static final int menu_playlist_detail=2131689503;
        public static final int menu_playlists_selection=2131689504;
        public static final int menu_playlists_songs_selection=2131689505;
    }
}
