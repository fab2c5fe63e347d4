/*
 * Renders a collapsible group header in a tree. createNodeView inflates the header layout, sets
 * the node text and keeps the arrow image. toggle swaps that arrow between the down and right
 * drawables.
 */
package com.alnetia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnetia.TreeView.model.TreeNode;
import com.alnetia.app.R;

public class GroupHeaderHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    /**
     * This field is set in createNodeView. toggle dereferences it, so toggle must not run before
     * the view is created.
     */
    private ImageView ivArrow;

    public GroupHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public void toggle(boolean active) {
        ivArrow.setImageResource(active ? R.drawable.drop_down : R.drawable.drop_right);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_group_header_node, null, false);

        TextView tvNode = (TextView) view.findViewById(R.id.tvNode);
        tvNode.setText(value.text);
        ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
        // A leaf has nothing to expand. INVISIBLE keeps the arrow's space, so header text stays
        // aligned with that of non-leaf nodes.
        if(node.isLeaf()){
            ivArrow.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
