/*
 * Loads images into ImageViews with Glide from a web address, a Firebase Storage reference, a Uri,
 * raw bytes or an app asset, each showing the same album placeholder while loading. The storage
 * overload first resolves a download address asynchronously and starts the Glide load only when
 * that task succeeds. The first two overloads swallow any exception; the others let exceptions
 * reach the caller.
 */
package valvilia.smartmusic.musicplayer.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

import valvilia.smartmusic.musicplayer.R;

public abstract class ImageUtil {
  public static void loadImage(final Context context, String url, final ImageView imageView) {
    try {
      // Only this overload applies centerCrop; the others leave scaling to Glide and the view.
      Glide.with(context).load(url).placeholder(R.drawable.new_album_large).centerCrop().into(imageView);
    } catch (Exception ignored) {
    }
  }

  public static void loadImage(final Context context, StorageReference storageReference, final ImageView imageView) {
    try {
      // On a failed lookup no Glide request is made, so the view keeps whatever it showed before,
      // not even the placeholder.
      storageReference.getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
        @Override
        public void onComplete(Task<Uri> task) {
          if (task.isSuccessful()) {
            try {
              // getResult() is the resolved download Uri, passed to Glide as a string.
              Glide.with(context).load(task.getResult().toString()).placeholder(R.drawable.new_album_large).into(imageView);
            } catch (Exception ignored) {
            }
          }
        }
      });
    } catch (Exception ignored) {
    }
  }

  /**
   * A local song's cover (album art address, or the bytes of a tag's artwork); the placeholder
   * stays when there is none.
   */
  public static void loadImage(Context context, Uri uri, ImageView imageView) {
    Glide.with(context).load(uri).placeholder(R.drawable.new_album_large).into(imageView);
  }

  public static void loadImage(Context context, byte[] bytes, ImageView imageView) {
    Glide.with(context).load(bytes).placeholder(R.drawable.new_album_large).into(imageView);
  }

  public static void loadImageFromAsset(Context context, String fileName, ImageView imageView) {
    Glide.with(context).load(Uri.parse("file:///android_asset/" + fileName)).placeholder(R.drawable.new_album_large).into(imageView);
  }
}
