package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Saved view states by view id.
 */
public final class ParcelableSparseArray extends SparseArray<Parcelable> {
}
