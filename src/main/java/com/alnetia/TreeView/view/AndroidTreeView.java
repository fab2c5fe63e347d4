/*
 * Turns a TreeNode tree into nested vertical LinearLayouts. getView wraps the root's children, and
 * buildNodeView recursively pairs each node's row, taken from its view holder, with a hidden
 * container of that node's children. Each container is stored as the tag of its row's parent,
 * which is how setExpanded finds it later from the node alone. Expansion state lives on each
 * TreeNode; a row tap or expandAll changes the container's visibility and tells the holder through
 * toggle. The style and animation settings are read only when containers are created, so they must
 * be set before getView.
 */
package com.alnetia.TreeView.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnetia.TreeView.model.TreeNode;

/**
 * Shows a TreeNode tree as nested vertical lists: each node's row, then a container of its
 * children, shown or hidden by a tap on the row.
 */
public class AndroidTreeView {
    private final Context mContext;
    private TreeNode mRoot;
    private boolean mUseAnimation;
    /**
     * Theme resource id for the child containers; 0 means none, and the plain context is used.
     */
    private int mContainerStyle;
    private boolean mStyleForRoot;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setRoot(TreeNode root) {
        mRoot = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        mUseAnimation = defaultAnimation;
    }

    /**
     * Style of the containers that hold children (padding, dividers); with applyForRoot the
     * top-level container takes it too.
     */
    public void setDefaultContainerStyle(int style, boolean applyForRoot) {
        mContainerStyle = style;
        mStyleForRoot = applyForRoot;
    }

    /** Builds the view of the whole tree below the root. */
    public View getView() {
        // The top-level container is styled only when applyForRoot was true.
        LinearLayout rootView = newContainer(mStyleForRoot);
        for (TreeNode child : mRoot.getChildren()) {
            rootView.addView(buildNodeView(child));
        }
        return rootView;
    }

    /**
     * Needs getView to have run first, because setExpanded reads each row's parent and its tag,
     * which exist only once buildNodeView has placed the row. Only the root's descendants are
     * expanded, not the root itself.
     */
    public void expandAll() {
        expand(mRoot);
    }

    private void expand(TreeNode node) {
        for (TreeNode child : node.getChildren()) {
            setExpanded(child, true);
            expand(child);
        }
    }

    private LinearLayout newContainer(boolean styled) {
        // Wrapping the context lets the style id act as a theme for the new container.
        Context context = styled && mContainerStyle != 0 ? new ContextThemeWrapper(mContext, mContainerStyle) : mContext;
        LinearLayout container = new LinearLayout(context, null, 0);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mUseAnimation) {
            container.setLayoutTransition(new LayoutTransition());
        }
        return container;
    }

    private View buildNodeView(final TreeNode node) {
        LinearLayout nodeView = new LinearLayout(mContext);
        nodeView.setOrientation(LinearLayout.VERTICAL);
        View row = node.getViewHolder().getView();
        // The holder caches its row, so building the tree a second time would add a row that
        // already has a parent, which Android rejects.
        nodeView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout childrenView = newContainer(true);
        // Children start hidden whatever node.isExpanded() says; that state is applied only
        // through setExpanded.
        childrenView.setVisibility(View.GONE);
        for (TreeNode child : node.getChildren()) {
            childrenView.addView(buildNodeView(child));
        }
        nodeView.addView(childrenView);
        // The tag links nodeView to its children container. setExpanded relies on this and on the
        // row being a direct child of nodeView.
        nodeView.setTag(childrenView);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(node, !node.isExpanded());
            }
        });
        return nodeView;
    }

    private void setExpanded(TreeNode node, boolean expanded) {
        node.setExpanded(expanded);
        View row = node.getViewHolder().getView();
        View childrenView = (View) ((View) row.getParent()).getTag();
        // A leaf's empty container stays GONE even when expanded is true, yet the node's flag and
        // toggle still record it as expanded.
        childrenView.setVisibility(expanded && !node.isLeaf() ? View.VISIBLE : View.GONE);
        node.getViewHolder().toggle(expanded);
    }
}
