/*
 * Empty class with no fields or methods, usable only as a type marker.
 */
package valvilia.smartmusic.musicplayer.localmusic.playing.bus;

public class MainDataSuccessBus {

}
