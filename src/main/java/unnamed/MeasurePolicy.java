package unnamed;

import java.util.List;

/**
 * How a layout node measures its children (a list of Measurable) and chooses its own size.
 */
public interface MeasurePolicy {
    MeasureResult measure(MeasureScope measureScope, List list, long constraints);
}
