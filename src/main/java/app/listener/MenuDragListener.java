package app.listener;

/**
 * Told how far the menu is open while it moves: 0 closed, 1 open.
 */
public interface MenuDragListener {
	void onDrag(float progress);
}
