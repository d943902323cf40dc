/*
 * Sets a view's elevation linearly from position: 0 gives 0 and 1 gives the stored elevation, so
 * elevation 8 at position 0.5 gives 4. Below Lollipop it does nothing.
 */
package app.transform;

import android.os.Build;
import android.view.View;

public class ElevationTransformer implements ViewTransformer {
	public final float elevation;
	public ElevationTransformer(float elevation) {
		this.elevation = elevation;
	}

	@Override
	public void transform(float position, View view) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			float elevation = (this.elevation - 0.0F) * position + 0.0F;
			view.setElevation(elevation);
		}

	}
}
