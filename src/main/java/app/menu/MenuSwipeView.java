package app.menu;

import android.content.Context;

import app.MenuController;

public class MenuSwipeView extends b.k.a.b_2 {
	/**
	 * Must be set through setAdaptee before any override runs, since each one calls into it.
	 */
	public MenuController adaptee;

	public MenuSwipeView(Context context) {
		super(context);
	}

	@Override
	public void a(int position) {
		this.adaptee.closeMenu();
	}

	@Override
	public int c(int position) {
		if(this.adaptee.isMenuLocked() && this.adaptee.isMenuClosed()) {
			return 1;
		} else {
			// Returns 1 when locked and closed, 2 when locked and open, otherwise 0.
			return !this.adaptee.isMenuLocked() || this.adaptee.isMenuClosed()?0:2;
		}
	}

	@Override
	public boolean f(int position) {
		return !this.adaptee.isMenuClosed();
	}

	@Override
	public void g(int position) {
		this.adaptee.openMenu();
	}

	public void setAdaptee(MenuController adaptee) {
		this.adaptee = adaptee;
	}
}
