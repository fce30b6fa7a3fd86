package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A list of values with the context they belong to.
 */
public final class Bundle {
    public final Context context;
    public final List list;

    public Bundle(Context context, List list) {
        this.context = context;
        this.list = list;
    }
}
