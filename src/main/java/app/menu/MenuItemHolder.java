package app.menu;

import android.view.View;

import app.listener.MenuClickListener;
import app.listener.MenuTouchListener;

/**
 * Only pairs a listener with its view and declares no methods of its own.
 */
public class MenuItemHolder implements MenuClickListener, MenuTouchListener {
	public b.k.a.b_2.c_2 listener;
	public View view;

	public MenuItemHolder(b.k.a.b_2.c_2 listener, View view) {
		this.listener = listener;
		this.view = view;
	}


}
