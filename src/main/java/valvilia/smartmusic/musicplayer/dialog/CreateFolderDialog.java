/*
 * Builds, without showing it, a dialog with one name field that saves a new user folder through
 * DBHelper and then reports to the IDialogInterface, while Cancel only reports. A blank name marks
 * the field with an error and leaves the dialog up.
 */
package valvilia.smartmusic.musicplayer.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import valvilia.smartmusic.musicplayer.R;
import valvilia.smartmusic.musicplayer.database.local.DBHelper;
import valvilia.smartmusic.musicplayer.database.local.bean.Folder;

/**
 * Asks for a name and creates a user folder with it; an empty name is refused in place.
 */
public final class CreateFolderDialog {
    /**
     * Only static use; the class has no instances.
     */
    private CreateFolderDialog() {
    }

    public static AlertDialog createAddDialog(Activity activity, IDialogInterface listener, boolean cancelable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_create_folder, null);
        EditText name = view.findViewById(R.id.et_folder_name);
        // Cancel runs OnNegativeClick, but a dismissal by back or outside touch (allowed when
        // cancelable is true) reports nothing, as no cancel listener is set.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.create_folder)
                .setView(view)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.dialog_confirm, null)
                .setNegativeButton(R.string.dialog_cancel, (d, which) -> listener.OnNegativeClick())
                .create();
        // The button is wired after show, so an empty name keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimmed, so a name made only of spaces counts as empty.
            String text = name.getText().toString().trim();
            if (text.isEmpty()) {
                name.setError(activity.getString(R.string.folder_name_empty));
                return;
            }
            // One timestamp, in epoch milliseconds as text, fills both times, so a new folder's
            // creation and update times match.
            String now = String.valueOf(System.currentTimeMillis());
            Folder folder = new Folder();
            folder.setFolder_name(text);
            folder.setFolder_type("FOLDER_TYPE_USER");
            folder.setCreate_time(now);
            folder.setUpdate_time(now);
            // The folder is written before the dialog closes and before the listener runs.
            DBHelper.createUserFolder(folder);
            dialog.dismiss();
            listener.OnPositiveClick();
        }));
        return dialog;
    }
}
