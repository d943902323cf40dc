/*
 * Scales a view evenly on both axes, linearly from 1 at position 0 to scale at position 1. Scale
 * 0.8 at position 0.5 gives 0.9.
 */
package app.transform;

import android.view.View;

public class ScaleTransformer implements ViewTransformer {
	public final float scale;

	public ScaleTransformer(float scale) {
		this.scale = scale;
	}

	@Override
	public void transform(float position, View view) {
		float scale = (this.scale - 1.0F) * position + 1.0F;
		view.setScaleX(scale);
		view.setScaleY(scale);
	}
}
