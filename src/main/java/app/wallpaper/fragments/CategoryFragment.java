/*
 * Builds the category screen as a two-column grid handed to CategoryAdapter. The list holds twelve
 * fixed CategoryItems, each pairing a title with one drawable. Their order is significant because
 * a row's index is used as the category id. CategoryWallsTest's TITLES array checks the same order
 * against cat_id.
 */
package app.wallpaper.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.CategoryAdapter;
import app.wallpaper.gallery.model.CategoryItem;

import com.sytelor.wallpaperforgamers.R;

import java.util.ArrayList;

/**
 * Category screen: the categories in CatWallsActivity's order, so that a row's position is its
 * category id, each shown by its first wallpaper.
 */
public class CategoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires fragment_grid's root to be a RecyclerView; any other root throws
        // ClassCastException here.
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_grid, container, false);
        ArrayList<CategoryItem> categories = new ArrayList<>();
        // Index 0 starts here, so inserting, removing or reordering a line renumbers the ids of
        // every category after it.
        categories.add(new CategoryItem("FORTNITE", R.drawable.img1));
        categories.add(new CategoryItem("GTA V", R.drawable.img34));
        categories.add(new CategoryItem("COD", R.drawable.img62));
        categories.add(new CategoryItem("CS:GO", R.drawable.img84));
        categories.add(new CategoryItem("DOTA 2", R.drawable.img99));
        categories.add(new CategoryItem("HITMAN", R.drawable.img126));
        categories.add(new CategoryItem("LEAGUE OF LEGEND", R.drawable.img148));
        categories.add(new CategoryItem("OVERWATCH", R.drawable.img172));
        categories.add(new CategoryItem("PUBG", R.drawable.img196));
        categories.add(new CategoryItem("SEKIRO", R.drawable.img232));
        categories.add(new CategoryItem("SPIDER MAN", R.drawable.img247));
        categories.add(new CategoryItem("TOM CLANCY", R.drawable.img267));
        // Two columns, so for example the twelve categories fill six rows.
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        grid.setAdapter(new CategoryAdapter(getActivity(), categories));
        return grid;
    }
}
