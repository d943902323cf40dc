/*
 * Combines several transformers into one. Each call hands the same position and view to every list
 * member in list order, so a later member that sets the same property wins. An empty list leaves
 * the view untouched.
 */
package app.transform;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public class TransformerList implements ViewTransformer {
	public List<ViewTransformer> transformers;
	public TransformerList(List<ViewTransformer> transformers) {
		this.transformers = transformers;
	}
	@Override
	public void transform(float position, View view) {
		Iterator<ViewTransformer> iterator = this.transformers.iterator();

		while(iterator.hasNext()) {
			ViewTransformer transformer = iterator.next();
			transformer.transform(position, view);
		}

	}
}
