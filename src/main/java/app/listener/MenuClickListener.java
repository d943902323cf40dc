package app.listener;

/**
 * Told how far the menu is open while it moves: 0 closed, 1 open.
 */
public interface MenuClickListener {
	void onDrag(float progress);
}
