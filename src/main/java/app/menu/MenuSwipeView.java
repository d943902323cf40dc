package app.menu;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

import app.MenuController;

public class MenuSwipeView extends DrawerLayout {
	/**
	 * Must be set through setAdaptee before any override runs, since each one calls into it.
	 */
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
		if(this.adaptee.isMenuLocked() && this.adaptee.isMenuClosed()) {
			return 1;
		} else {
			// Returns 1 when locked and closed, 2 when locked and open, otherwise 0.
			return !this.adaptee.isMenuLocked() || this.adaptee.isMenuClosed()?0:2;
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
