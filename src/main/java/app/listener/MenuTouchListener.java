package app.listener;

/**
 * Told when the menu starts to move and whether it ended open.
 */
public interface MenuTouchListener {
	void onDragStart();

	void onDragEnd(boolean isMenuOpened);
}
