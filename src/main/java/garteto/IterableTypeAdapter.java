/*
 * Writes each element of an Iterable to the target through the element adapter, in iteration
 * order.
 */
package garteto;

import java.io.IOException;
import java.util.Iterator;

import androidx.annotation.Nullable;

public class IterableTypeAdapter extends ValueHandler {
    public final ValueHandler elementAdapter;

    public IterableTypeAdapter(ValueHandler valueHandler) {
        this.elementAdapter = valueHandler;
    }

    @Override
    public void write(RequestTarget target, @Nullable Object obj) throws IOException {
        Iterable iterable = (Iterable) obj;
        // A null iterable writes nothing; null elements are still passed to the element adapter.
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                this.elementAdapter.write(target, it.next());
            }
        }
    }
}
