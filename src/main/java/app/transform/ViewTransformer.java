/*
 * Maps a position value onto one or more properties of a view.
 */
package app.transform;

import android.view.View;

public interface ViewTransformer {
	void transform(float position, View view);
}
