/*
 * Adapter for the side menu rows. Each row is inflated from item_option and drawn by its
 * NavEntry's bind. A tap calls setSelected with the holder's position at that moment, which
 * updates the checked flags in the caller's list, redraws every row and then reports the position
 * to the listener.
 */
package app.wallpaper.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.wallpaperforgamers.R;

import java.util.List;

/**
 * The side menu's rows. A tap on a row selects it.
 */
public class NavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<NavEntry> entries;
    /**
     * May stay null; setSelected then only updates the rows.
     */
    public Listener listener;

    public NavAdapter(List<NavEntry> entries) {
        this.entries = entries;
    }

    public interface Listener {
        void onNavigationItem(int position);
    }

    /** Checks the row at position alone and tells the listener. */
    public void setSelected(int position) {
        // Writing every entry leaves exactly one checked for a position in 0..size-1; a position
        // outside that range leaves none checked and is still passed to the listener.
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).checked = i == position;
        }
        // The whole list is redrawn because the previously checked row, wherever it is, must be
        // bound again with its unchecked colours.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onNavigationItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {};
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, since a recycled holder can be bound to a
                // different row than when its listener was set.
                setSelected(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        entries.get(position).bind(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
