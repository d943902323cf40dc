package app;

/**
 * A side menu that the swipe and touch views open, close and ask about.
 */
public interface MenuController {
	boolean isMenuClosed();

	boolean isMenuLocked();

	void closeMenu();

	void openMenu();
}
