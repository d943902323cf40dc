/*
 * Click handler set on each CatAdapter row. It starts CatImageDetailActivity with the adapter's
 * context and puts the row's bound position under the "cat_id" extra.
 */
package app.wallpaper.adapter;

import android.content.Intent;
import android.view.View;

import com.sytelor.wallpaperforgamers.activities.CatImageDetailActivity;

public class CatDetailClickListener implements View.OnClickListener {
    public final int position;
    public final CatAdapter adapter;

    public CatDetailClickListener(CatAdapter adapter, int position)
    {
        this.adapter=adapter;
        // Index into CatAdapter's static list as it stood when the row was bound.
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // open the image detail screen
        Intent i = new Intent(adapter.context, CatImageDetailActivity.class);
        i.putExtra("cat_id", position);
        adapter.context.startActivity(i);
    }
}
