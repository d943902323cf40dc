package app.menu;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.listener.MenuDragListener;
import app.listener.MenuDragStateListener;

/**
 * Passes the menu's progress and its opening and closing on to a drawer listener, with the menu
 * view as the drawer.
 */
public class DrawerListenerAdapter implements MenuDragListener, MenuDragStateListener {
	public DrawerLayout.DrawerListener listener;
	public View view;

	public DrawerListenerAdapter(DrawerLayout.DrawerListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onDrag(float progress) {
		listener.onDrawerSlide(view, progress);
	}

	@Override
	public void onDragStart() {
		listener.onDrawerStateChanged(DrawerLayout.STATE_SETTLING);
	}

	@Override
	public void onDragEnd(boolean isMenuOpened) {
		if (isMenuOpened) {
			listener.onDrawerOpened(view);
		} else {
			listener.onDrawerClosed(view);
		}
		listener.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
	}
}
