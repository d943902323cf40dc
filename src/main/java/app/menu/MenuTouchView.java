/*
 * A plain view whose touch handler reports each event as handled only while the menu host says the
 * menu is closed. setMenuHost must run before the first touch arrives.
 */
package app.menu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.MenuController;

public class MenuTouchView extends View {
	public MenuController menuHost;

	public MenuTouchView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.menuHost.isMenuClosed();
	}

	public void setMenuHost(MenuController menuHost) {
		this.menuHost = menuHost;
	}
}
