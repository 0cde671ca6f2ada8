/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package valvilia.smartmusic.musicplayer.module;

public class AdObject {
}
