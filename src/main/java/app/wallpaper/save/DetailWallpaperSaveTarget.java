/*
 * Acts as a Picasso Target that, once a bitmap loads, writes it as a JPEG at quality 90 into a
 * single Gaming Walls 2020 folder on external storage, naming it by the current time. The path
 * stays in local variables and nothing is stored on the activity; only its celebrationAnimation
 * and views are used for the success toast. Any exception ends in a printed stack trace and a
 * plain failure toast, and the failure and placeholder callbacks do nothing.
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
import com.sytelor.wallpaperforgamers.activities.WallpaperDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailWallpaperSaveTarget implements Target {

    public final WallpaperDetailActivity activity;

    public DetailWallpaperSaveTarget(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            File imagefile = new File(path + "/Gaming Walls 2020");
            // mkdirs creates the folder and any missing parents; on failure the stream below
            // throws and the catch prints it and tells the user.
            if (!imagefile.exists()) {
                imagefile.mkdirs();
            }
            // One-second names in the default time zone: two saves in the same second reuse the
            // name and the second overwrites the first.
            String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            String fileName = "Wall " + currentDateTimeString + ".jpg";
            imagefile = new File(imagefile, fileName);
            FileOutputStream out = new FileOutputStream(imagefile);
            // compress reports failure by returning false, so this check turns it into an
            // exception and the failure toast.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + imagefile);
            }

            //Animation
            activity.celebrationAnimation.playAnimation();
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // With the container found, inflate attaches the layout and returns the container;
            // when it is not found, it returns the new layout, and the message view is looked up
            // under whichever view comes back.
            View appendLayout = layoutInflater.inflate(R.layout.custom_toast_save_wall, activity.findViewById(R.id.custom_toast_container));

            TextView wallMsg = appendLayout.findViewById(R.id.toast_save_msg);
            wallMsg.setText("Wallpaper saved to " + imagefile);

            Toast toast = new Toast(activity.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 40);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(appendLayout);
            toast.show();

            // compress has already written the bytes; the stream is closed after the toast is
            // shown.
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Wallpaper could not be saved", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
