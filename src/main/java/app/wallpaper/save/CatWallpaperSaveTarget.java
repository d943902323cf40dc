/*
 * Acts as a Picasso Target that, once a bitmap loads, writes it as a JPEG at quality 90 into a
 * per-category folder under external storage. The folder is chosen from the static
 * CatWallsActivity.currentCatId, and both the base path and the final file are written into the
 * activity's storagePath and imageFile fields, state shared with CatImageDetailActivity. After a
 * good write it plays the activity's successAnimation and shows a custom toast naming the file.
 * Load failures and the placeholder stage do nothing.
 */
package app.wallpaper.save;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sytelor.wallpaperforgamers.R;
import com.sytelor.wallpaperforgamers.activities.CatImageDetailActivity;
import com.sytelor.wallpaperforgamers.activities.CatWallsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CatWallpaperSaveTarget implements Target {

    public final CatImageDetailActivity activity;

    public CatWallpaperSaveTarget(CatImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Any exception in this block, whether from file I/O or inflating the toast, is printed
        // and told to the user in a plain toast.
        try {

            // Written to the activity's field, so after the call the activity holds the base path
            // too.
            activity.storagePath = Environment.getExternalStorageDirectory().toString();


            // currentCatId is read when the bitmap arrives, not when the load began; ids 0 to 11
            // each pick one folder. Any other id leaves imageFile at its previous value, and if
            // that is null, exists() throws a NullPointerException and the catch shows the failure
            // toast.
            if (CatWallsActivity.currentCatId == 0) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/Fortnite Wallpapers");
            }
            if (CatWallsActivity.currentCatId == 1) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/GTA V");
            }
            if (CatWallsActivity.currentCatId == 2) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/COD Wallpapers");
            }
            if (CatWallsActivity.currentCatId == 3) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/CSGO Wallpapers");
            }
            if (CatWallsActivity.currentCatId == 4) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/DOTA 2 Wallpapers");
            }
            if (CatWallsActivity.currentCatId == 5) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/Hitman Wallpapers");
            }
            if (CatWallsActivity.currentCatId == 6) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/League of legend Wallpapers");
            }

            if (CatWallsActivity.currentCatId == 7) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/Overwatch Wallpapers");
            }

            if (CatWallsActivity.currentCatId == 8) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/PUBG Wallpapers");
            }
            if (CatWallsActivity.currentCatId == 9) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/SEKIRO Wallpapers");
            }
            if (CatWallsActivity.currentCatId == 10) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/Spiderman Wallpapers");
            }
            if (CatWallsActivity.currentCatId == 11) {
                activity.imageFile = new File(activity.storagePath + "/Gaming Walls 2020/Tom Clancy Wallpapers");
            }

            // mkdirs also creates the missing Gaming Walls 2020 parent; its result is ignored, so
            // a failed create surfaces only when opening the stream throws.
            if (!activity.imageFile.exists()) {
                activity.imageFile.mkdirs();
            }

            // Names have one-second resolution in the default time zone; two saves to one folder
            // within the same second get the same name, and FileOutputStream truncates the earlier
            // file.
            String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            String fileName = "Wall " + currentDateTimeString + ".jpg";
            // From here imageFile holds the file rather than the folder, and that is the path the
            // toast reports.
            activity.imageFile = new File(activity.imageFile, fileName);
            FileOutputStream out = new FileOutputStream(activity.imageFile);
            // compress signals failure by returning false instead of throwing; turning that into
            // an IOException sends it to the failure toast.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + activity.imageFile);
            }


            //Animation
            activity.successAnimation.playAnimation();
            // With a non-null root, inflate attaches the layout to it and returns the root; with a
            // null root it returns the new layout, and toast_save_msg is found beneath the
            // returned view either way.
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View appendLayout = layoutInflater.inflate(R.layout.custom_toast_save_wall, activity.findViewById(R.id.custom_toast_container));

            TextView wallMsg = appendLayout.findViewById(R.id.toast_save_msg);
            wallMsg.setText("Wallpaper saved to " + activity.imageFile);

            // Shown centered, moved 40 pixels down, for the long duration.
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 40);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(appendLayout);
            toast.show();

            // The JPEG bytes are already written by compress, since FileOutputStream has no
            // buffer; the stream is closed only after the toast is shown.
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Wallpaper could not be saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Neither callback has a body, so a failed download shows no message and no placeholder is
     * set.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
