/*
 * A ViewGroup whose size and child positions come from a MeasurePolicy. onMeasure narrows the
 * parent's specs to constraints inside the padding, wraps each child that is not GONE as a
 * Measurable, runs the policy and keeps its MeasureResult in `result`. onLayout then runs that
 * result's placement block and shifts every child by the padding and the alignment offset.
 * onLayout reads `result`, so it needs onMeasure to have run first.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * A composed layout: a ViewGroup that measures its children and places them through its
 * MeasurePolicy, inside its padding. Its modifier's nodes are in `nodes`.
 */
public class LayoutNode extends ViewGroup implements Slot {
    /**
     * Until changed, children are measured and placed as a row.
     */
    public MeasurePolicy measurePolicy = MeasurePolicyKind.ROW;
    public Modifier modifier;
    public NodeChain nodes = new NodeChain(null);
    public MeasureResult result;
    /** The composition locals this node was composed under. */
    public CompositionContext compositionContext;
    /** The hash of the groups this node was composed in. */
    public int compositeKey;

    public LayoutNode(Context context) {
        super(context);
    }

    public final void setModifier(Modifier modifier) {
        this.modifier = modifier;
        this.nodes = new NodeChain(modifier);
    }

    /** Makes `views` this node's children, in order, taking each from any other parent. */
    public final void setChildren(List<View> views) {
        // When the children are already these views, in this order, nothing is removed or
        // re-added.
        boolean same = views.size() == getChildCount();
        for (int i = 0; same && i < views.size(); ++i) {
            same = getChildAt(i) == views.get(i);
        }
        if (same) {
            return;
        }
        removeAllViews();
        for (View view : views) {
            // A view can have only one parent, so it is detached first; the cast assumes that
            // parent is a ViewGroup.
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padWidth = getPaddingLeft() + getPaddingRight();
        int padHeight = getPaddingTop() + getPaddingBottom();
        // The policy sees only the space inside the padding; the padding is added back to the
        // measured size at the end.
        long constraints = Constraints.inset(Constraints.fromMeasureSpecs(widthMeasureSpec, heightMeasureSpec), padWidth, padHeight);
        ArrayList<Measurable> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // GONE children are not offered to the policy, but onLayout still offsets them with
            // the rest.
            if (child.getVisibility() != GONE) {
                children.add(new Measurable() {
                    @Override
                    public Placeable measure(long childConstraints) {
                        return measureChild(child, childConstraints);
                    }

                    @Override
                    public Object parentData() {
                        // Plain views carry no modifier, so their parent data is null.
                        return child instanceof LayoutNode ? ((LayoutNode) child).modifier : null;
                    }
                });
            }
        }
        MeasureScope scope = new MeasureScope(getResources().getDisplayMetrics().density, getLayoutDirection());
        result = measurePolicy.measure(scope, children, constraints);
        setMeasuredDimension(result.width + padWidth, result.height + padHeight);
    }

    private static Placeable measureChild(View child, long constraints) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        child.measure(Constraints.childSpec(params.width, Constraints.minWidth(constraints), Constraints.maxWidth(constraints)),
                Constraints.childSpec(params.height, Constraints.minHeight(constraints), Constraints.maxHeight(constraints)));
        return new Placeable(child, child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        result.placeChildren();
        // The placement block works inside the padding; given more room than measured, the
        // content moves as the result's alignment says.
        int dx = getPaddingLeft() + result.alignment.alignX(result.width, right - left - getPaddingLeft() - getPaddingRight());
        // With a result height of 100, a height of 140 and padding of 10 at the top and bottom,
        // alignY places 100 pixels within 120.
        int dy = getPaddingTop() + result.alignment.alignY(result.height, bottom - top - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // The offset is added to the positions the placement block just set, so that block
            // places children relative to the padded origin.
            child.offsetLeftAndRight(dx);
            child.offsetTopAndBottom(dy);
        }
    }
}
