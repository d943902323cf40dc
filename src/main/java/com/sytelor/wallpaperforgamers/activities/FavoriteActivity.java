/*
 * Shows the files kept in the app's private "myDD" directory as a two-column grid. onCreate
 * rescans that directory on every creation, wraps each file's Uri in a WallpaperItem, collects
 * them in favorites and hands the list to a FavAdapter bound to the RecyclerView.
 */
package com.sytelor.wallpaperforgamers.activities;

import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.FavAdapter;

import app.wallpaper.gallery.model.WallpaperItem;

import com.sytelor.wallpaperforgamers.R;

import java.io.File;
import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    public ArrayList<WallpaperItem> favorites;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        RecyclerView recyclerView;
        ImageView mImg;
        recyclerView = findViewById(R.id.fav_recyclerView);
        mImg = findViewById(R.id.mImage);
        // The list is rebuilt from disk each time, so a recreated activity reflects files added or
        // removed since.
        favorites = new ArrayList<>();
        ContextWrapper cw = new ContextWrapper(this);
        // getDir creates the directory when it is absent, so on a first run the scan finds no
        // files and the grid is empty.
        File myFolder = cw.getDir("myDD", MODE_PRIVATE);
        if (myFolder.exists()) {
            File[] file = myFolder.listFiles();
            for (int i = 0; i < file.length; i++) {
                File imagesItem = file[i];
                WallpaperItem wallpaperItem = new WallpaperItem();
                // Only the uri field is set on each item.
                wallpaperItem.uri = Uri.fromFile(imagesItem);
                favorites.add(wallpaperItem);
            }
        }
        FavAdapter mAdapter = new FavAdapter(this,favorites);
        recyclerView.setAdapter(mAdapter);
        // Two columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
    }

}
