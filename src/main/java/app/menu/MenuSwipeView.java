/*
 * Presents a MenuController as a DrawerLayout. Opening, closing, visibility and lock-mode queries
 * are answered from the controller, and the drawer position argument is ignored. setAdaptee must
 * run before any of these, because each one dereferences adaptee.
 */
package app.menu;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

import app.MenuController;

public class MenuSwipeView extends DrawerLayout {
	public MenuController adaptee;

	public MenuSwipeView(Context context) {
		super(context);
	}

	@Override
	public void closeDrawer(int position) {
		this.adaptee.closeMenu();
	}

	@Override
	public int getDrawerLockMode(int position) {
		// If the menu is unlocked, the result is LOCK_MODE_UNLOCKED. If it is locked, the result
		// is LOCKED_CLOSED when the menu is closed and LOCKED_OPEN otherwise.
		if(this.adaptee.isMenuLocked() && this.adaptee.isMenuClosed()) {
			return LOCK_MODE_LOCKED_CLOSED;
		} else {
			// Locked and closed, locked and open, otherwise unlocked.
			return !this.adaptee.isMenuLocked() || this.adaptee.isMenuClosed()?LOCK_MODE_UNLOCKED:LOCK_MODE_LOCKED_OPEN;
		}
	}

	@Override
	public boolean isDrawerVisible(int position) {
		return !this.adaptee.isMenuClosed();
	}

	@Override
	public void openDrawer(int position) {
		this.adaptee.openMenu();
	}

	public void setAdaptee(MenuController adaptee) {
		this.adaptee = adaptee;
	}
}
