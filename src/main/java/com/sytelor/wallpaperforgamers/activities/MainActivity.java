/*
 * Runs the app's main screen, with a sliding side menu, a two-item bottom bar and a fragment
 * container. onCreate reads a remote-config update flag, configures the rate prompt, requests
 * permissions through Dexter, then wraps the content view in a sliding menu layout and fills the
 * menu list. The side-menu rows and the bottom bar both swap HomeFragment or CategoryFragment into
 * R.id.container through replaceFragment and keep each other's highlight in step. The other menu
 * rows open the store, a web page or a share sheet, or quit. An incoming "nav_id" extra picks
 * which of the two tabs starts highlighted.
 */
package com.sytelor.wallpaperforgamers.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.save.PermissionErrorListener;
import app.wallpaper.save.PermissionsListener;

import c.f.b.n.j;
import c.f.b.n.l.l;

import app.MenuController;
import app.listener.MenuDragListener;
import app.listener.MenuDragStateListener;
import app.menu.DrawerListenerAdapter;
import app.menu.MenuSwipeView;
import app.menu.MenuTouchView;
import app.ratedialog.RatingDialogHelper;
import app.transform.ElevationTransformer;
import app.transform.ScaleTransformer;
import app.transform.TransformerList;
import app.transform.ViewTransformer;

import app.wallpaper.fragments.CategoryFragment;
import app.wallpaper.fragments.HomeFragment;

import app.wallpaper.drawer.NavAdapter;
import app.wallpaper.drawer.NavEntry;
import app.wallpaper.drawer.NavItem;

import app.wallpaper.update.UpdateChecker;


import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;
import com.sytelor.wallpaperforgamers.R;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements  NavAdapter.Listener, UpdateChecker.Listener  {
    /**
     * Holds the sliding layout built in onCreate; onNavigationItem closes it before acting on a
     * tap.
     */
    public MenuController drawer;
    public String[] screenTitles;
    public Drawable[] screenIcons;
    public BubbleNavigationLinearView bottomNavigation;
    public BubbleToggleView homeItem,categoryItem;
    /**
     * 1 starts with Category highlighted; 0 or any other value highlights Home.
     */
    public int  navId= 0;


    /**
     * Static forwarders to the instance methods, so listeners and helpers holding a MainActivity
     * can reach them.
     */
    public static void showPermissions(MainActivity activity) {
        activity.showPermissionDialog();
    }

    public static void showFragment(MainActivity activity, Fragment fragment) {
        activity.replaceFragment(fragment);
    }

    public static void openLinkFrom(MainActivity activity, String link) {
        activity.openLink(link);
    }


    /**
     * Set for two seconds after a first back press; a second press inside that window leaves
     * through super.onBackPressed().
     */
    public boolean exitPressed = false;

    /**
     * Order matters here: setContentView must run before the sliding menu is built, because the
     * menu setup lifts the single child of android.R.id.content into its own layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        UpdateChecker.Builder updateBuilder = UpdateChecker.with(this);
        updateBuilder.listener = this;
        // The listener is this activity, so a version mismatch below ends in showUpdateDialog.
        UpdateChecker updateChecker = new UpdateChecker(updateBuilder.context, updateBuilder.listener);

        // Remote config flag "isUpdate": activated value first, then the default value
        c.f.b.n.c_2 remoteConfig = c.f.b.c_2.c().a(j.class).a();
        l getHandler = remoteConfig.g;
        boolean isUpdate;
        // l.c matching marks the raw string true and l.d marks it false; the activated value wins,
        // and the default is only consulted when the activated value matches neither.
        String activatedValue = l.a(getHandler.a, "isUpdate");
        if (activatedValue != null && l.c.matcher(activatedValue).matches()) {
            isUpdate = true;
        } else if (activatedValue != null && l.d.matcher(activatedValue).matches()) {
            isUpdate = false;
        } else {
            String defaultValue = l.a(getHandler.b, "isUpdate");
            if (defaultValue != null && l.c.matcher(defaultValue).matches()) {
                isUpdate = true;
            } else {
                // The default is missing or matches neither pattern: l.a gets the key and the type
                // name "Boolean", and the flag falls back to false.
                if (defaultValue == null || !l.d.matcher(defaultValue).matches()) {
                    l.a("isUpdate", "Boolean");
                }
                isUpdate = false;
            }
        }
        if (isUpdate) {
            String latestVersion = remoteConfig.a("version");
            Context context = updateChecker.context;
            String currentVersion = "";
            try {
                currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                // Letters and hyphens are stripped before comparing, e.g. "1.4.2-beta" becomes
                // "1.4.2". If the package lookup fails, currentVersion stays empty and differs
                // from any non-empty remote version.
                currentVersion = currentVersion.replaceAll("[a-zA-Z]|-", "");
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("UpdateChecker", e.getMessage());
            }
            String updateUrl = remoteConfig.a("update_url");
            // This is plain string inequality, not an ordering, so any difference from the remote
            // "version" value shows the dialog, whichever version is higher.
            if (!TextUtils.equals(latestVersion, currentVersion)) {
                UpdateChecker.Listener listener = updateChecker.listener;
                if (listener != null) {
                    listener.showUpdateDialog(updateUrl);
                }
            }
        }


        RatingDialogHelper.recordLaunch(this);
        RatingDialogHelper.showIfDue(this);

        // The config and the callback go into static fields of RatingDialogHelper. They outlive
        // this activity instance and are what the showIfDue calls in onResume and onPostResume
        // read.
        RatingDialogHelper.Config rateConfig = new RatingDialogHelper.Config(10,5);
        RatingDialogHelper.config = rateConfig;
        rateConfig.titleId = R.string.my_own_title;
        rateConfig.messageId = R.string.my_own_message;
        rateConfig.rateId = R.string.my_own_rate;
        rateConfig.thanksId = R.string.my_own_thanks;
        rateConfig.cancelId = R.string.my_own_cancel;
        rateConfig.url = "https://play.google.com/store/apps/details?id=com.sytelor.wallpaperforgamers";


        // Each onCreate replaces the callback with one bound to the current instance.
        RatingDialogHelper.callback = new RateCallback(this);

        try{
            // With no extras, getExtras returns null and the call below throws inside the try,
            // leaving navId at 0. A bundle without the key also yields 0.
            Bundle extras = getIntent().getExtras();
            navId = extras.getInt("nav_id");
        } catch (Exception e){

        }


        View rootView = findViewById(android.R.id.content);
        bottomNavigation = findViewById(R.id.bottom_navigation_view_linear);
        homeItem = findViewById(R.id.l_item_home);
        categoryItem = findViewById(R.id.l_item_category);


        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "rubik.ttf");

        bottomNavigation.setTypeface(mTypeface);
        // The shown highlight is set again further down from navId with activate and deactivate.
        bottomNavigation.setCurrentActiveItem(1);
        bottomNavigation.setBadgeValue(0, null);
        bottomNavigation.setBadgeValue(1, null);

        SnackbarOnDeniedPermissionListener.Builder
                .with(rootView, "Call Phone access is needed to call your dog")
                .withOpenSettingsButton("Settings")
                .withCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                    }
                })
                .build();


        // Grant results go to PermissionsListener and request errors to PermissionErrorListener,
        // both given this activity. onSameThread delivers them on the thread that calls check.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SET_WALLPAPER,
                        Manifest.permission.INTERNET)
                .withListener(new PermissionsListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .onSameThread()
                .check();
        SlidingRootNavBuilder menuBuilder = new SlidingRootNavBuilder(this);
        menuBuilder.toolbar = toolbar;
        menuBuilder.isMenuOpened = false;
        menuBuilder.isContentClickableWhenMenuOpened = false;
        // With isMenuOpened false the open call at the end never runs, whatever the saved state.
        menuBuilder.savedState = savedInstanceState;
        menuBuilder.menuLayoutRes = R.layout.menu_left_drawer;

        // Wrap the current content view into the sliding menu layout
        if (menuBuilder.contentView == null) {
            menuBuilder.contentView = menuBuilder.activity.findViewById(android.R.id.content);
        }
        // That frame must hold exactly the one root inflated by setContentView. Anything else
        // throws with the srn_ex_bad_content_view message.
        if (menuBuilder.contentView.getChildCount() != 1) {
            throw new IllegalStateException(menuBuilder.activity.getString(R.string.srn_ex_bad_content_view));
        }
        ViewGroup contentView = menuBuilder.contentView;
        View oldRoot = contentView.getChildAt(0);
        // The old root is detached here and re-added inside navLayout below, so the layout from
        // setContentView ends up nested in the sliding layout.
        contentView.removeAllViews();
        SlidingRootNavLayout navLayout = new SlidingRootNavLayout(menuBuilder.activity);
        navLayout.setId(R.id.srn_root_layout);
        TransformerList rootTransformation;
        // No transformations were added to the builder, so the default pair is used: scale to 0.65
        // and an 8dp elevation.
        if (menuBuilder.transformations.isEmpty()) {
            List<ViewTransformer> transformations = Arrays.asList(
                    new ScaleTransformer(0.65F),
                    new ElevationTransformer(menuBuilder.dpToPx(8)));
            rootTransformation = new TransformerList(transformations);
        } else {
            rootTransformation = new TransformerList(menuBuilder.transformations);
        }
        navLayout.setRootTransformation(rootTransformation);
        // Drag distance, gravity and the lock flag further down are left at the builder's own
        // defaults.
        navLayout.setMaxDragDistance(menuBuilder.dragDistance);
        navLayout.setGravity(menuBuilder.gravity);
        navLayout.setRootView(oldRoot);
        navLayout.setContentClickableWhenMenuOpened(menuBuilder.isContentClickableWhenMenuOpened);
        for (MenuDragListener dragListener : menuBuilder.dragListeners) {
            navLayout.addDragListener(dragListener);
        }
        for (MenuDragStateListener dragStateListener : menuBuilder.dragStateListeners) {
            navLayout.addDragStateListener(dragStateListener);
        }
        if (menuBuilder.menuView == null) {
            if (menuBuilder.menuLayoutRes == 0) {
                throw new IllegalStateException(menuBuilder.activity.getString(R.string.srn_ex_no_menu_view));
            }
            // Inflated from menuBuilder.menuLayoutRes, set above to R.layout.menu_left_drawer, only
            // when no menu view was supplied; a layout id of 0 throws first.
            menuBuilder.menuView = LayoutInflater.from(menuBuilder.activity).inflate(menuBuilder.menuLayoutRes, navLayout, false);
        }
        View menuView = menuBuilder.menuView;
        if (menuBuilder.toolbar != null) {
            // MenuSwipeView is passed where ActionBarDrawerToggle expects a drawer layout, and it
            // forwards to navLayout. This lets the toolbar's hamburger toggle drive the sliding
            // menu.
            MenuSwipeView toggleAdapter = new MenuSwipeView(menuBuilder.activity);
            toggleAdapter.setAdaptee(navLayout);
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(menuBuilder.activity, toggleAdapter, menuBuilder.toolbar,
                    R.string.srn_drawer_open, R.string.srn_drawer_close);
            drawerToggle.syncState();
            // One object serves as both the drag listener and the drag-state listener.
            DrawerListenerAdapter toggleListener = new DrawerListenerAdapter(drawerToggle, menuView);
            navLayout.addDragListener(toggleListener);
            navLayout.addDragStateListener(toggleListener);
        }
        // Children are stacked in add order: the menu at the bottom, then the click consumer, then
        // the content root on top.
        MenuTouchView clickConsumer = new MenuTouchView(menuBuilder.activity);
        clickConsumer.setMenuHost(navLayout);
        navLayout.addView(menuView);
        navLayout.addView(clickConsumer);
        navLayout.addView(oldRoot);
        contentView.addView(navLayout);
        if (menuBuilder.savedState == null && menuBuilder.isMenuOpened) {
            navLayout.openMenu(false);
        }
        navLayout.setMenuLocked(menuBuilder.isMenuLocked);
        // The layout itself serves as the MenuController.
        drawer = navLayout;

        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        screenIcons = new Drawable[ta.length()];
        // Entries whose resource id resolves to 0 leave a null icon in that slot.
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                screenIcons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        // The TypedArray is recycled once the icons are loaded; it must not be read after this.
        ta.recycle();
        // Both arrays need at least six entries, because createScreenItem is called for indexes 0
        // to 5. A shorter array throws ArrayIndexOutOfBoundsException.
        screenTitles = getResources().getStringArray(R.array.ld_activityScreenTitles);


        // Add Menu Options
        NavEntry firstItem = createScreenItem(0);
        firstItem.checked = true;
        NavAdapter menuAdapter = new NavAdapter(Arrays.asList(
                firstItem,
                createScreenItem(1),
                createScreenItem(2),
                createScreenItem(3),
                createScreenItem(4),
                createScreenItem(5)
        ));

        // click managment
        menuAdapter.listener = this;


        RecyclerView listView;
        listView = findViewById(R.id.list);

        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        listView.setAdapter(menuAdapter);

        // The side menu selection and the bottom bar highlight are set together, so both start on
        // the same tab.
        if (navId == 1) {
            homeItem.deactivate();
            categoryItem.activate();
            menuAdapter.setSelected(1);
        }else{
            categoryItem.deactivate();
            homeItem.activate();
            menuAdapter.setSelected(0);
        }


        bottomNavigation.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                // Each tap builds a fresh fragment instance; bottom-bar positions 0 and 1 match
                // side-menu rows 0 and 1.
                if (position == 0) {
                    showFragment(MainActivity.this, new HomeFragment());
                }
                if (position == 1) {
                        showFragment(MainActivity.this, new CategoryFragment());
                }
            }
        });




    }

    /**
     * Reads screenIcons and screenTitles, so it only works after onCreate has filled both arrays.
     * Active and inactive icons share the accent colour, and the icon may be null when the
     * resource id was 0.
     */
    public final NavEntry createScreenItem(int position) {
        NavItem item = new NavItem(screenIcons[position], screenTitles[position]);
        item.secondaryTextColor = ContextCompat.getColor(this, R.color.textColorSecondary);
        item.primaryTextColor = ContextCompat.getColor(this, R.color.textColorPrimary);
        item.activeIconColor = ContextCompat.getColor(this, R.color.colorAccent);
        item.inactiveIconColor = ContextCompat.getColor(this, R.color.colorAccent);
        return item;
    }

    @Override
    public void onBackPressed() {
        if (exitPressed) {
            super.onBackPressed();
            return;
        }

        // A first press only arms the flag and shows the toast; nothing is closed.
        this.exitPressed = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_LONG).show();


        // Second press must come within two seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPressed = false;
            }
        }, 2000);
    }

    /**
     * The menu is closed for every row. Rows 0 and 1 swap the fragment and mirror the choice on
     * the bottom bar, while rows 2 to 5 leave the current fragment in place.
     */
    @Override
    public void onNavigationItem(int position) {

        drawer.closeMenu();

        if (position == 0) {
            replaceFragment(new HomeFragment());
            categoryItem.deactivate();
            homeItem.activate();

        }

        if (position == 1) {

            replaceFragment(new CategoryFragment());
            homeItem.deactivate();
            categoryItem.activate();
        }


        if (position == 2) {
            // A market: URI is tried first; if no app handles it, ActivityNotFoundException falls
            // through to the web store page for the same package.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK open the store as a separate task that is
            // not kept in the back stack.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        }
        if (position == 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-blog.example/"));
            startActivity(intent);
        }
        if (position == 4) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is the app name followed by the store link for this package.
            String shareBody = getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        }

        if (position == 5) {
            finish();
            // finish alone would leave the process alive, and System.exit(0) then ends it.
            System.exit(0);
        }
    }

    /**
     * Uses the framework android.app FragmentManager and replaces whatever is in R.id.container.
     * commit schedules the change rather than running it immediately.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void showUpdateDialog(String url) {
        // setCancelable(false) blocks back presses and outside taps. The only button opens the
        // update_url value from remote config.
        new AlertDialog.Builder(this)
                .setTitle("New Version Available")
                .setCancelable(false)
                .setMessage("Please, update app to new version to continue")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openLinkFrom(MainActivity.this, url);
                    }
                })
                .create()
                .show();
    }

    public final void openLink(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK starts the viewer in its own task.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(browserIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }


    @Override
    public void onPostResume() {
        super.onPostResume();
        // The rate prompt is checked again on each resume; whether it appears is decided inside
        // RatingDialogHelper.
        RatingDialogHelper.showIfDue(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        RatingDialogHelper.showIfDue(this);
    }



    /**
     * The rate prompt's handle on this activity.
     */
    public static class RateCallback implements RatingDialogHelper.Callback {
        public final MainActivity activity;

        public RateCallback(MainActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Offers to open this app's system settings page, where permissions can be granted by hand.
     * Both buttons cancel the dialog first.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Permissions");
        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
        builder.setPositiveButton("Take Me To SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI built from this app's own package name points the settings
                // screen at this app.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 101);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }




}
