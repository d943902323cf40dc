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
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.wallpaper.adapter.CatAdapter;
import app.wallpaper.adapter.ImagePagerAdapter;
import app.wallpaper.save.CatWallpaperSaveTarget;

import c.c.a.b_2;
import c.c.a.j;
import c.c.a.o.g_2;
import c.c.a.o.m;
import c.c.a.o.q.c.i;
import c.c.a.o.q.c.y;
import c.c.a.s.f_2;
import c.i.a.c0;
import c.i.a.t;

import com.airbnb.lottie.LottieAnimationView;
import com.sytelor.wallpaperforgamers.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen pager over CatAdapter.urls with buttons to download, set a wallpaper and start a
 * slideshow. Every button acts on the page in currentPosition.
 */
public class CatImageDetailActivity extends Activity {
    public ViewPager pager;
    public List<ImageView> thumbnails;
    /**
     * Index into both thumbnails and CatAdapter.urls. The two lists are built in the same order,
     * so one index serves both.
     */
    public int currentPosition = 0;
    public int imageCount = 0;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String imageName;
    public File imageFile;
    public c0 downloadTarget;
    public ProgressDialog progressDialog;
    public ImageView downloadButton, wallpaperButton, slideshowButton, backButton, blurBackground;
    public boolean slideshowRunning = false;
    public Bitmap wallpaperBitmap;
    public ImageView thumbnail;

    public LottieAnimationView successAnimation;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle("ViewPager");
        setContentView(R.layout.activity_wallpaper_detail);

        // Get the intent-extras
        currentPosition = getIntent().getExtras().getInt("cat_id");

        // The same "myPref" file is read back in onBackPressed to return to this category.
        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Stored now because onBackPressed reads "catPos" and falls back to 0 if nothing was
        // written.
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
        for (int i = 0; i < CatAdapter.urls.size(); i++) {
            // One ImageView per URL, added in URL order so page i shows CatAdapter.urls.get(i).
            thumbnail = new ImageView(this);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER);

            f_2 options = new f_2();
            m[] multi = {new i(), new y(10)};
            options = options.a(new g_2(multi), true);

            // The placeholder is shown until the image has loaded.
            j requestBuilder = b_2.a(this).a(CatAdapter.urls.get(i)).a(R.drawable.progress_placeholder);
            requestBuilder.a(options).a(thumbnail);
            thumbnails.add(thumbnail);
        }

        // The urls list holds int resource ids, so the starting image can be set directly.
        blurBackground.setImageResource(CatAdapter.urls.get(currentPosition));

        ImagePagerAdapter adapter = new ImagePagerAdapter(thumbnails);
        pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);

        // Called after setAdapter so the starting page already exists in the pager.
        pager.setCurrentItem(currentPosition);
        // Wrap point for the slideshow: once currentPosition reaches this count it restarts at 0.
        imageCount = thumbnails.size();

        pager.a(new ViewPager.j() {

            @Override
            public void a(int i, float v, int i1) {}

            @Override
            public void a(int i) {}

            @Override
            public void b(int i) {
                // Keeps currentPosition on the visible page, so download and wallpaper act on it,
                // and reloads the blurred background to match.
                currentPosition = i;
                b_2.a(CatImageDetailActivity.this).a(CatAdapter.urls.get(currentPosition))
                        .a(R.drawable.progress_placeholder).a(blurBackground);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The element is an int resource id, passed on to downloadImage as is.
                int url = CatAdapter.urls.get(currentPosition);
                downloadImage(url);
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
                // Takes the bitmap that the current page is showing, so the wallpaper matches what
                // the user sees.
                BitmapDrawable bitmapDrawable = (BitmapDrawable)thumbnails.get(currentPosition).getDrawable();
                wallpaperBitmap = bitmapDrawable.getBitmap();

                final c.d.a.g_2.d_2 phonePopupMenu = new c.d.a.g_2.d_2(CatImageDetailActivity.this);
                phonePopupMenu.d = "Set wallpaper";
                new MenuInflater(phonePopupMenu.a).inflate(R.menu.bottom_menu, phonePopupMenu.b);
                // which is the id of the chosen item from R.menu.bottom_menu.
                phonePopupMenu.f = new DialogInterface.OnClickListener() {
                    View layout;
                    Toast toast;
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(CatImageDetailActivity.this);
                        switch (which) {
                            case R.id.menu_screen:
                                try {
                                    // The overload that takes a which-flag exists only from API
                                    // 24. Older devices use the plain call.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // A null crop uses the whole bitmap. FLAG_SYSTEM sets only
                                        // the home screen.
                                        myWallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                    } else {
                                        myWallpaperManager.setBitmap(wallpaperBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                successAnimation.h();
                                layout = getLayoutInflater().inflate(R.layout.custom_toast_set_wall, (ViewGroup)findViewById(R.id.custom_toast_container));
                                TextView txt = (TextView) layout.findViewById(R.id.toast_save_msg);
                                txt.setText("Wallpaper successfully set");
                                toast = new Toast(getApplicationContext());
                                // Centred, shifted 40 pixels down.
                                toast.setGravity(Gravity.CENTER, 0, 40);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                                return;

                            case R.id.menu_lock:
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // FLAG_LOCK sets only the lock screen.
                                        myWallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                                    } else {
                                        myWallpaperManager.setBitmap(wallpaperBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                successAnimation.h();
                                layout = getLayoutInflater().inflate(R.layout.custom_toast_set_wall, (ViewGroup)findViewById(R.id.custom_toast_container));
                                txt = (TextView) layout.findViewById(R.id.toast_save_msg);
                                txt.setText("Wallpaper successfully set");
                                toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 40);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                                return;
                            case R.id.menu_both:
                                try {
                                    // The plain call sets the bitmap for both the home and the
                                    // lock screen.
                                    myWallpaperManager.setBitmap(wallpaperBitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                successAnimation.h();
                                layout = getLayoutInflater().inflate(R.layout.custom_toast_set_wall, (ViewGroup)findViewById(R.id.custom_toast_container));
                                txt = (TextView) layout.findViewById(R.id.toast_save_msg);
                                txt.setText("Wallpaper successfully set");
                                toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 40);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                                return;
                        }
                    }
                };

                c.d.a.g_2 dialog = new c.d.a.g_2(phonePopupMenu.a, phonePopupMenu.c_4);
                dialog.m_2 = phonePopupMenu;
                dialog.show();
            }
        });


        slideshowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    if (!slideshowRunning)
                    {
                        // Set before scheduling, so a later tap takes the else branch.
                        slideshowRunning = true;

                        // Create a handler for the Runnable
                        final Handler handler = new Handler();

                        // Create a Runnable to scroll the images
                        final Runnable runnable = new Runnable()
                        {
                            @Override
                            public void run() {
                                // Moves to currentPosition and then advances it. At imageCount it
                                // wraps, so with 5 images the pages cycle 0 to 4.
                                if (currentPosition == imageCount)
                                    currentPosition = 0;

                                pager.a(currentPosition++, true);
                            }
                        };

                        // Create a Timer and use TimerTask
                        Timer timer = new Timer();
                        // First tick after 2000 ms, then one every 2000 ms.
                        int TICK_INTERVAL = 2000; // 2000 milliseconds
                        int TICK_TIME = 2000;

                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The Timer runs on its own thread. Posting to the handler made in
                                // onClick moves the page change onto the main thread, where the
                                // pager may be touched.
                                handler.post(runnable);
                            }
                        }, TICK_INTERVAL, TICK_TIME);
                    }
                    else
                    {
                        // Create a handler for the Runnable
                        final Handler handler = new Handler();

                        // Create a Runnable to scroll the images
                        final Runnable runnable = new Runnable()
                        {
                            @Override
                            public void run() {
                                if (currentPosition == imageCount)
                                    currentPosition = 0;

                                pager.a(currentPosition++, true);
                            }
                        };

                        // Create a Timer and use TimerTask
                        Timer timer = new Timer();
                        int TICK_INTERVAL = 0;
                        int TICK_TIME = 0;

                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(runnable);
                            }
                        }, TICK_INTERVAL, TICK_TIME);
                    }

                } catch (Exception e) {   }
            } // onClick
        }); //slideshowButton.setOnClickListener

    } // onCreate()

    /**
     * url is an int resource id from CatAdapter.urls, not a text address.
     */
    public void downloadImage(int url) {
        downloadTarget = new CatWallpaperSaveTarget(CatImageDetailActivity.this);
        t.a().a(url).a(downloadTarget);
    }

    @Override
    public void onBackPressed() {

        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        // Defaults to 0 when no category was stored.
        int currentPrefCatPos = prefs.getInt("catPos", 0);

        Intent i = new Intent(CatImageDetailActivity.this, CatWallsActivity.class);
        // Sends the category and the last shown page back to the list screen.
        i.putExtra("catID", currentPrefCatPos );
        i.putExtra("catBackID", currentPosition );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Finishes this activity and those below it with the same affinity, so the newly started
        // list takes their place.
        finishAffinity();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
} // class END
