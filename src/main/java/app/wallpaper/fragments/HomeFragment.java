/*
 * Builds the home grid by looking drawables up by name at run time instead of listing them. For
 * each i from 1 to LAST_WALLPAPER it tries "img" + i and then "img" + i + "a", keeping each id
 * that exists, so a plain image always precedes its variant. The ids then go to WallpaperAdapter
 * in two columns.
 */
package app.wallpaper.fragments;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.WallpaperAdapter;

import com.sytelor.wallpaperforgamers.R;

import java.util.ArrayList;

/**
 * Home screen: every wallpaper drawable of the app, img1 to img299 and their "a" variants, in a
 * grid.
 */
public class HomeFragment extends Fragment {
    /**
     * Names above this number are never looked up, so such drawables never reach the grid.
     */
    public static final int LAST_WALLPAPER = 299;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_grid, container, false);
        Resources res = getResources();
        ArrayList<Integer> wallpaperIds = new ArrayList<>();
        for (int i = 1; i <= LAST_WALLPAPER; i++) {
            for (String name : new String[]{"img" + i, "img" + i + "a"}) {
                int id = res.getIdentifier(name, "drawable", getActivity().getPackageName());
                // getIdentifier returns 0 when no drawable has that name; for example, if img5a is
                // absent, only img5's id is added for i = 5.
                if (id != 0) {
                    wallpaperIds.add(id);
                }
            }
        }
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        grid.setAdapter(new WallpaperAdapter(getActivity(), wallpaperIds));
        return grid;
    }
}
