package valvilia.smartmusic.musicplayer.service
