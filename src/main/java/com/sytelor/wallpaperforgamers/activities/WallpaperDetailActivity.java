/*
 * Shows a swipeable pager of wallpapers from the static list WallpaperAdapter.wallpaperIds, opened
 * at the index passed in the "id" extra, with a background image that follows the selected page.
 * The page listener and the slideshow tick both write currentPosition, and the download and
 * set-wallpaper buttons read it at click time, so they act on the page in view. Setting a
 * wallpaper takes the bitmap already drawn into that page's ImageView and hands it to
 * WallpaperManager for the screen picked in a bottom sheet. Downloading loads the same resource
 * again through Picasso into a save target. A Timer drives the slideshow and posts each tick to
 * the main thread, and going back restarts MainActivity with the last position.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.wallpaper.adapter.ImagePagerAdapter;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.save.DetailWallpaperSaveTarget;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cocosw.bottomsheet.BottomSheet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sytelor.wallpaperforgamers.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WallpaperDetailActivity extends Activity {

    /**
     * Static copy of the starting index from the intent; it is set once in onCreate and not
     * updated as pages change.
     */
    public static int currentWallpaperId;
    public List<ImageView> imageViews;
    public ViewPager viewPager;
    public LottieAnimationView celebrationAnimation;
    public ProgressDialog progressDialog;
    public ImageView pageImage, blurImage;
    public ImageView downloadButton, setWallpaperButton, slideshowButton, backButton;
    /**
     * Index of the page in view, shared by wallpaperIds and imageViews; written by the page
     * listener and the slideshow tick, read by the buttons and by onBackPressed.
     */
    public int currentPosition = 0;
    /**
     * Number of pages actually built, set after the pager is filled; the slideshow wraps to 0 when
     * currentPosition reaches it.
     */
    public int pageCount = 0;
    public boolean slideshowRunning = false;
    public Timer slideshowTimer;
    /**
     * Bitmap captured when the set-wallpaper sheet opens, so whichever option is picked applies
     * the same image.
     */
    public Bitmap wallpaperBitmap;
    public SharedPreferences preferences;
    /**
     * Held in a field so the target stays referenced while Picasso loads, since Picasso keeps
     * targets only weakly.
     */
    public Target downloadTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("ViewPager");
        setContentView(R.layout.activity_wallpaper_detail);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit();

        // getExtras() must be non-null here, and getInt gives 0 when "id" is missing; the value is
        // used directly as an index into wallpaperIds, so it must lie in range.
        currentPosition = getIntent().getExtras().getInt("id");
        currentWallpaperId = currentPosition;

        imageViews = new ArrayList<>();
        downloadButton = findViewById(R.id.b1);
        setWallpaperButton = findViewById(R.id.b2);
        slideshowButton = findViewById(R.id.b3);
        backButton = findViewById(R.id.btnBack);
        celebrationAnimation = findViewById(R.id.celeb);
        blurImage = findViewById(R.id.img_blur);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        // Builds one ImageView per wallpaper id, each loaded by Glide with a center crop followed
        // by 10-pixel rounded corners; an exception ends the loop and keeps the pages built up to
        // that point.
        try {
            for (int i = 0; i < WallpaperAdapter.wallpaperIds.size(); i++) {
                pageImage = new ImageView(this);
                pageImage.setScaleType(ImageView.ScaleType.CENTER);

                RequestOptions requestOptions = new RequestOptions().transform(
                        new MultiTransformation(
                                new Transformation[]{
                                        new CenterCrop(),
                                        new RoundedCorners(10)}
                        )
                );

                Glide.with(this)
                        .load((Object) WallpaperAdapter.wallpaperIds.get(i))
                        .placeholder(R.drawable.progress_placeholder)
                        .apply(requestOptions)
                        .into(pageImage);

                // Page i here matches id i in wallpaperIds, which the listeners and button
                // handlers rely on when they index both lists with currentPosition.
                imageViews.add(pageImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The opening page's background is set directly from the resource; later pages load it
        // through Glide in onPageSelected.
        blurImage.setImageResource(WallpaperAdapter.wallpaperIds.get(currentPosition));
        ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);

        //  Define components
        viewPager = findViewById(R.id.view_pager);

        //  Set the margin
        viewPager.setPageMargin(20);
        viewPager.setAdapter(adapter);
        // The page listener is registered only below, so this initial jump does not reach
        // onPageSelected and the background comes from the call above.
        viewPager.setCurrentItem(currentPosition);

        // Taken from imageViews rather than wallpaperIds, so it counts only the pages that were
        // built.
        pageCount = imageViews.size();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                // Keeps currentPosition in step with swipes and slideshow moves, then reloads the
                // background for the newly selected page.
                Glide.with(WallpaperDetailActivity.this).load((Object) WallpaperAdapter.wallpaperIds.get(currentPosition)).placeholder(R.drawable.progress_placeholder).into(blurImage);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so it follows paging.
                int wallId = WallpaperAdapter.wallpaperIds.get(currentPosition);
                // Hands the resource id to downloadWallpaper, which loads it with Picasso into a
                // new target.
                downloadWallpaper(wallId);
            }
        });

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap comes from what Glide drew into the page, so it carries the center
                // crop and rounded corners rather than the raw resource.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) imageViews.get(currentPosition).getDrawable();
                wallpaperBitmap = bitmapDrawable.getBitmap();

                BottomSheet.Builder builder = new BottomSheet.Builder(WallpaperDetailActivity.this);
                builder.title("Set wallpaper");
                builder.sheet(R.menu.bottom_menu);
                builder.listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each success branch fills view and toastMessage for the shared code
                        // after the switch; a failed set or an unknown item returns before
                        // reaching it.
                        View view = null;
                        Toast toastMessage = null;
                        switch (which) {
                            case R.id.menu_both:
                                // Home and lock screen
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperDetailActivity.this);
                                try {
                                    // Without flags, setBitmap applies the image to the system
                                    // wallpaper and, where the platform supports a lock-screen
                                    // wallpaper, to that as well.
                                    wallpaperManager.setBitmap(wallpaperBitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                celebrationAnimation.playAnimation();
                                view = getLayoutInflater().inflate(R.layout.custom_toast_set_wall,
                                        findViewById(R.id.custom_toast_container));
                                TextView textView1 = view.findViewById(R.id.toast_save_msg);
                                textView1.setText("Wallpaper successfully set");
                                toastMessage = new Toast(getApplicationContext());
                                break;

                            case R.id.menu_lock:
                                // Lock screen only
                                WallpaperManager wallpaperManager1 = WallpaperManager.getInstance(WallpaperDetailActivity.this);
                                try {
                                    // The flagged setBitmap overload exists from API 24 (N); older
                                    // versions fall back to the plain call, which cannot target
                                    // one screen.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // A null crop uses the whole bitmap, true allows backup,
                                        // and FLAG_LOCK limits the change to the lock screen.
                                        wallpaperManager1.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                                    } else {
                                        wallpaperManager1.setBitmap(wallpaperBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                celebrationAnimation.playAnimation();
                                view = getLayoutInflater().inflate(R.layout.custom_toast_set_wall,
                                        findViewById(R.id.custom_toast_container));
                                TextView textView2 = view.findViewById(R.id.toast_save_msg);
                                textView2.setText("Wallpaper successfully set");
                                toastMessage = new Toast(getApplicationContext());
                                break;

                            case R.id.menu_screen:
                                // Home screen only
                                WallpaperManager wallpaperManager2 = WallpaperManager.getInstance(WallpaperDetailActivity.this);
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // FLAG_SYSTEM limits the change to the home screen; the
                                        // other arguments match the lock-screen case.
                                        wallpaperManager2.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                    } else {
                                        wallpaperManager2.setBitmap(wallpaperBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                celebrationAnimation.playAnimation();
                                view = getLayoutInflater().inflate(R.layout.custom_toast_set_wall,
                                        findViewById(R.id.custom_toast_container));
                                TextView textView3 = view.findViewById(R.id.toast_save_msg);
                                textView3.setText("Wallpaper successfully set");
                                toastMessage = new Toast(getApplicationContext());
                                break;
                            default:
                                return;
                        }
                        // Shared by all three success branches: shows the custom layout centered
                        // and offset 40 pixels down.
                        toastMessage.setGravity(Gravity.CENTER, 0, 40);
                        toastMessage.setDuration(Toast.LENGTH_LONG);
                        toastMessage.setView(view);
                        toastMessage.show();
                    }
                });
                // Show the menu
                BottomSheet dialog = builder.build();
                dialog.show();

            }
        });
        slideshowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // slideshowRunning is cleared by a press that stops the slideshow, so presses
                    // alternate between starting and stopping it.
                    if (!slideshowRunning) {
                        // The flag is set before the timer starts, so a quick second press reaches
                        // the stop branch.
                        slideshowRunning = true;
                        // Created on the main thread during the click, so ticks from the Timer
                        // thread are posted back here, where ViewPager may be touched.
                        final Handler handler = new Handler();
                        final Runnable update = new Runnable() {
                            public void run() {
                                // Advances the counter first and wraps past the last page.
                                // Example with pageCount 5: a tick at 4 moves to 0.
                                if (++currentPosition == pageCount) {
                                    currentPosition = 0;
                                }
                                viewPager.setCurrentItem(currentPosition, true);
                            }
                        };

                        Timer timer = new Timer(); // This will create a new Thread
                        slideshowTimer = timer;
                        // First tick after 2000 ms, then one every 2000 ms until the timer is
                        // cancelled.
                        timer.schedule(new TimerTask() { // task to be scheduled

                            @Override
                            public void run() {
                                handler.post(update);
                            }
                        }, 2000, 2000);
                    } else {
                        // A second press stops the slideshow, and the next one starts it again.
                        slideshowRunning = false;
                        // A cancelled Timer cannot be rescheduled, which is why a later start
                        // creates a new one.
                        slideshowTimer.cancel();
                    }
                } catch (Exception e) {
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the button and the system back key both return
                // to MainActivity with the position.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(WallpaperDetailActivity.this, MainActivity.class);
        // Passes the last viewed index back to MainActivity as "val".
        intent.putExtra("val", currentPosition);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishes this activity and all activities below it in the same task after MainActivity
        // is started.
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the slideshow was never started; cancelling stops the Timer thread so no ticks
        // are posted to the pager after the activity is destroyed.
        if (slideshowTimer != null) {
            slideshowTimer.cancel();
        }
    }

    public void downloadWallpaper(int wallId) {
        // A new target per call receives the bitmap that Picasso loads from the resource id, and
        // the field keeps it reachable until loading ends.
        downloadTarget = new DetailWallpaperSaveTarget(this);
        Picasso.get()
                .load(wallId)
                .into(downloadTarget);
    }


}
