package com.alnetia.TreeView.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a tree: a value, its children and the view holder that draws it. The root made by
 * root() holds no value and is not drawn itself.
 */
public class TreeNode {
    private final Object mValue;
    private final List<TreeNode> children = new ArrayList<>();
    private BaseNodeViewHolder mViewHolder;
    private boolean mExpanded;

    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    public TreeNode addChild(TreeNode childNode) {
        children.add(childNode);
        return this;
    }

    public TreeNode addChildren(TreeNode... nodes) {
        for (TreeNode n : nodes) {
            addChild(n);
        }
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public Object getValue() {
        return mValue;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    /**
     * Draws one node. createNodeView builds the node's own row once; toggle is told when its
     * children are shown (true) or hidden (false).
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected Context context;
        protected TreeNode mNode;
        private View mView;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public View getView() {
            if (mView == null) {
                mView = createNodeView(mNode, (E) mNode.getValue());
            }
            return mView;
        }

        public abstract View createNodeView(TreeNode node, E value);

        public void toggle(boolean active) {
        }
    }
}
