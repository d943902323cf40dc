/*
 * Builds one Glide-loaded, center-cropped, rounded ImageView per wallpaper id and hands them to an
 * ImagePagerAdapter. A background image is kept in step with the selected page. currentPosition
 * starts from the "cat_id" extra and is then moved by page selection and by the slideshow timer.
 * The category index is stored in preferences at start and read back on back press to rebuild
 * CatWallsActivity. Setting a wallpaper uses the bitmap already shown in the current page, while
 * downloading reloads the resource through Picasso.
 */
package com.sytelor.wallpaperforgamers.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.wallpaper.adapter.CatAdapter;
import app.wallpaper.adapter.ImagePagerAdapter;
import app.wallpaper.save.CatWallpaperSaveTarget;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cocosw.bottomsheet.BottomSheet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sytelor.wallpaperforgamers.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen pager over CatAdapter.wallpaperIds with buttons to download, set a wallpaper and
 * start a slideshow. Every button acts on the page in currentPosition.
 */
public class CatImageDetailActivity extends Activity {
    /**
     * Shows thumbnails as pages; its selection listener is what updates currentPosition.
     */
    public ViewPager pager;
    /**
     * Page views in wallpaperIds order. They are also the source of the bitmap used when setting a
     * wallpaper.
     */
    public List<ImageView> thumbnails;
    /**
     * Index into both thumbnails and CatAdapter.wallpaperIds. The two lists are built in the same
     * order, so one index serves both.
     */
    public int currentPosition = 0;
    /**
     * Set to thumbnails.size() once the pager is built; the slideshow wraps back to 0 at this
     * value.
     */
    public int imageCount = 0;
    /**
     * Shared with onBackPressed, which reads back the "catPos" value written in onCreate.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String storagePath;
    public File imageFile;
    /**
     * Picasso holds Target references weakly, so this field keeps the save target reachable until
     * its load finishes.
     */
    public Target downloadTarget;
    public ProgressDialog progressDialog;
    public ImageView downloadButton, wallpaperButton, slideshowButton, backButton, blurBackground;
    /**
     * Toggled by the slideshow button; it is true exactly while slideshowTimer has a schedule
     * running.
     */
    public boolean slideshowRunning = false;
    /**
     * A new Timer is made each time the slideshow starts. It is cancelled by the next tap or in
     * onDestroy.
     */
    public Timer slideshowTimer;
    /**
     * Taken at tap time from the current page, then used by whichever bottom-sheet choice follows.
     */
    public Bitmap wallpaperBitmap;
    /**
     * Reused as the loop variable; after onCreate it refers to the last page view built.
     */
    public ImageView thumbnail;

    public LottieAnimationView successAnimation;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle("ViewPager");
        setContentView(R.layout.activity_wallpaper_detail);

        // Get the intent-extras
        currentPosition = getIntent().getExtras().getInt("cat_id");

        // Saves the category id from CatWallsActivity.currentCatId so onBackPressed can reopen
        // that category. commit writes it synchronously before the activity goes on.
        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putInt("catPos", CatWallsActivity.currentCatId);
        prefsEditor.commit();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        thumbnails = new ArrayList<>();

        downloadButton = findViewById(R.id.b1);
        wallpaperButton = findViewById(R.id.b2);
        slideshowButton = findViewById(R.id.b3);
        backButton = findViewById(R.id.btnBack);
        successAnimation = findViewById(R.id.celeb);
        blurBackground = findViewById(R.id.img_blur);

        // create a transformed page image for each wallpaper
        for (int i = 0; i < CatAdapter.wallpaperIds.size(); i++) {
            // One ImageView per id, added in list order so page i shows
            // CatAdapter.wallpaperIds.get(i).
            thumbnail = new ImageView(this);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER);

            RequestOptions options = new RequestOptions();
            // CenterCrop runs first, so the 10-pixel corners are cut on the already cropped image.
            Transformation[] multi = {new CenterCrop(), new RoundedCorners(10)};
            options = options.transform(new MultiTransformation(multi));

            // Each load is asynchronous; a page shows progress_placeholder until Glide delivers
            // its image.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(CatAdapter.wallpaperIds.get(i)).placeholder(R.drawable.progress_placeholder);
            requestBuilder.apply(options).into(thumbnail);
            thumbnails.add(thumbnail);
        }

        // The list holds int resource ids, so the starting image can be set directly.
        blurBackground.setImageResource(CatAdapter.wallpaperIds.get(currentPosition));

        ImagePagerAdapter adapter = new ImagePagerAdapter(thumbnails);
        pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);

        // The listener is added after this call, so no onPageSelected fires for the starting page.
        // This is why blurBackground is set directly above.
        pager.setCurrentItem(currentPosition);
        imageCount = thumbnails.size();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageScrollStateChanged(int i) {}

            @Override
            public void onPageSelected(int i) {
                // Fires for swipes and slideshow steps alike, so every button acts on the page
                // actually shown.
                currentPosition = i;
                Glide.with(CatImageDetailActivity.this).load(CatAdapter.wallpaperIds.get(currentPosition))
                        .placeholder(R.drawable.progress_placeholder).into(blurBackground);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is resolved at tap time so it follows the current page, not the page from
                // launch.
                int wallpaperId = CatAdapter.wallpaperIds.get(currentPosition);
                downloadImage(wallpaperId);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bitmap Glide rendered into the current page, so the wallpaper gets the
                // cropped, rounded version rather than the raw resource.
                BitmapDrawable bitmapDrawable = (BitmapDrawable)thumbnails.get(currentPosition).getDrawable();
                wallpaperBitmap = bitmapDrawable.getBitmap();

                final BottomSheet.Builder phonePopupMenu = new BottomSheet.Builder(CatImageDetailActivity.this);
                phonePopupMenu.title("Set wallpaper");
                phonePopupMenu.sheet(R.menu.bottom_menu);
                phonePopupMenu.listener(new DialogInterface.OnClickListener() {
                    View layout;
                    Toast toast;
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(CatImageDetailActivity.this);
                        switch (which) {
                            case R.id.menu_screen:
                                try {
                                    // The overload with a which flag exists from API 24. A null
                                    // crop hint uses the whole bitmap, and true allows backup.
                                    // Older versions fall back to the one-argument call, which
                                    // offers no home or lock choice.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        myWallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                    } else {
                                        myWallpaperManager.setBitmap(wallpaperBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    // On failure only the error toast shows; the animation and
                                    // success toast are skipped.
                                    return;
                                }
                                // Success feedback: the celebration animation plus a custom
                                // centered toast raised 40 pixels.
                                successAnimation.playAnimation();
                                layout = getLayoutInflater().inflate(R.layout.custom_toast_set_wall, findViewById(R.id.custom_toast_container));
                                TextView txt = layout.findViewById(R.id.toast_save_msg);
                                txt.setText("Wallpaper successfully set");
                                toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 40);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                                return;

                            // Same as the screen case, but with FLAG_LOCK so that from API 24 only
                            // the lock screen changes.
                            case R.id.menu_lock:
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        myWallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                                    } else {
                                        myWallpaperManager.setBitmap(wallpaperBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                successAnimation.playAnimation();
                                layout = getLayoutInflater().inflate(R.layout.custom_toast_set_wall, findViewById(R.id.custom_toast_container));
                                txt = layout.findViewById(R.id.toast_save_msg);
                                txt.setText("Wallpaper successfully set");
                                toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 40);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                                return;
                            // The one-argument setBitmap is used on every version; from API 24 it
                            // applies to both home and lock screens.
                            case R.id.menu_both:
                                try {
                                    myWallpaperManager.setBitmap(wallpaperBitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                successAnimation.playAnimation();
                                layout = getLayoutInflater().inflate(R.layout.custom_toast_set_wall, findViewById(R.id.custom_toast_container));
                                txt = layout.findViewById(R.id.toast_save_msg);
                                txt.setText("Wallpaper successfully set");
                                toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 40);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                                return;
                        }
                    }
                });

                // The sheet's listener above runs when the user picks one of the bottom_menu
                // items.
                BottomSheet dialog = phonePopupMenu.build();
                dialog.show();
            }
        });


        slideshowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // The same button both starts and stops the slideshow, using slideshowRunning
                    // as the switch.
                    if (!slideshowRunning)
                    {
                        slideshowRunning = true;

                        // Create a handler for the Runnable
                        final Handler handler = new Handler();

                        // Create a Runnable to scroll the images
                        final Runnable runnable = new Runnable()
                        {
                            // Runs on the main thread via handler, because pager must only be
                            // touched from the UI thread.
                            @Override
                            public void run() {
                                // Advances currentPosition first and wraps at imageCount, so with
                                // 5 images the pages cycle 0 to 4.
                                if (++currentPosition == imageCount)
                                    currentPosition = 0;

                                // Smooth-scrolls to the next page. That triggers onPageSelected,
                                // which also refreshes the background.
                                pager.setCurrentItem(currentPosition, true);
                            }
                        };

                        // Create a Timer and use TimerTask
                        Timer timer = new Timer();
                        // Stored so the second tap and onDestroy can cancel this particular timer.
                        slideshowTimer = timer;
                        // The first tick comes 2000 ms after the tap and then one every 2000 ms.
                        int TICK_INTERVAL = 2000; // 2000 milliseconds
                        int TICK_TIME = 2000;

                        // Timer runs its task on its own background thread. Each tick only posts
                        // runnable to the Handler made here on the main thread, so paging happens
                        // on the UI thread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(runnable);
                            }
                        }, TICK_INTERVAL, TICK_TIME);
                    }
                    else
                    {
                        // A second tap stops the slideshow, and the next one starts it again.
                        slideshowRunning = false;
                        slideshowTimer.cancel();
                    }

                } catch (Exception e) {   }
            } // onClick
        }); //slideshowButton.setOnClickListener

    } // onCreate()

    /**
     * wallpaperId is an int resource id from CatAdapter.wallpaperIds.
     */
    public void downloadImage(int wallpaperId) {
        // A new save target is made per call, replacing the one held in downloadTarget.
        downloadTarget = new CatWallpaperSaveTarget(CatImageDetailActivity.this);
        // Picasso decodes the resource asynchronously and delivers the result to the target's
        // callbacks.
        Picasso.get().load(wallpaperId).into(downloadTarget);
    }

    @Override
    public void onBackPressed() {

        // Reads back the category stored in onCreate, using 0 if it is absent. It is sent with the
        // current page so CatWallsActivity can restore both.
        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        int currentPrefCatPos = prefs.getInt("catPos", 0);

        Intent i = new Intent(CatImageDetailActivity.this, CatWallsActivity.class);
        i.putExtra("catID", currentPrefCatPos );
        i.putExtra("catBackID", currentPosition );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Finishes this activity together with those below it in the task that share its affinity.
        finishAffinity();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // slideshowTimer stays null until the slideshow first starts. Cancelling it stops ticks
        // that would otherwise keep posting after the activity is gone.
        if (slideshowTimer != null) {
            slideshowTimer.cancel();
        }
    }
} // class END
