package valvilia.smartmusic.musicplayer.dialog;

/**
 * The two buttons of an app dialog.
 */
public interface IDialogInterface {
    void OnPositiveClick();

    void OnNegativeClick();
}
