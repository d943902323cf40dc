/*
 * Opens CatWallsActivity for the category row at the position CategoryAdapter passed in, sending
 * that position as the "cat_id" extra. The Context comes from the holder's enclosing adapter,
 * which is why the listener stores the holder rather than a context.
 */
package app.wallpaper.adapter;

import android.content.Intent;
import android.view.View;

import com.sytelor.wallpaperforgamers.activities.CatWallsActivity;

public class CatClickListener implements View.OnClickListener {
    public final int catId;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CatClickListener(CategoryAdapter.CategoryViewHolder holder, int id)
    {
        this.holder=holder;
        catId=id;
    }

    @Override
    public void onClick(View v) {
        // open the wallpapers of this category
        Intent i = new Intent(holder.adapter.context, CatWallsActivity.class);
        i.putExtra("cat_id", catId);
        holder.adapter.context.startActivity(i);
    }
}
