package app.listener;

/**
 * Told when the menu starts to move and whether it ended open.
 */
public interface MenuDragStateListener {
	void onDragStart();

	void onDragEnd(boolean isMenuOpened);
}
