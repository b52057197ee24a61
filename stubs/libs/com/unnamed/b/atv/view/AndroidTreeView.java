// Stand-in for AndroidTreeView (com.unnamed.b.atv): builds nested views for a TreeNode tree inside
// a ScrollView. Each node is drawn by its own holder or by a new instance of the default holder
// class; tapping a node calls its click listener and expands or collapses its children (children
// views are built when first expanded).
package com.unnamed.b.atv.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

public class AndroidTreeView {

    private static final String TAG = "AndroidTreeView";

    private final Context mContext;
    private final TreeNode mRoot;
    private boolean mUseDefaultAnimation;
    private int containerStyle;
    private Class<? extends TreeNode.BaseNodeViewHolder> defaultViewHolderClass;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    /**
     * 展开/收起时不做动画：这里始终直接显示或隐藏。
     */
    public void setDefaultAnimation(boolean defaultAnimation) {
        mUseDefaultAnimation = defaultAnimation;
    }

    public void setDefaultContainerStyle(int style) {
        containerStyle = style;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> viewHolder) {
        defaultViewHolderClass = viewHolder;
    }

    /**
     * 选择模式在这里从不打开，所以没有选中的节点需要清除。
     */
    public void deselectAll() {
    }

    public View getView() {
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout rootContainer = new LinearLayout(mContext, null, 0, containerStyle);
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rootContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRoot.setExpanded(true);
        for (TreeNode child : mRoot.getChildren()) {
            addNode(rootContainer, child);
        }
        return scrollView;
    }

    private void addNode(ViewGroup container, final TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = getViewHolderForNode(node);
        View nodeView = holder.getView();
        if (nodeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nodeView.getParent()).removeView(nodeView);
        }
        container.addView(nodeView);
        holder.getNodeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.getClickListener() != null) {
                    node.getClickListener().onClick(node, node.getValue());
                }
                toggleNode(node);
            }
        });
        if (node.isExpanded()) {
            expandNode(node);
        }
    }

    private TreeNode.BaseNodeViewHolder getViewHolderForNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null && defaultViewHolderClass != null) {
            try {
                holder = defaultViewHolderClass.getConstructor(Context.class).newInstance(mContext);
            } catch (Exception e) {
                Log.w(TAG, "cannot create " + defaultViewHolderClass, e);
            }
        }
        if (holder == null) {
            holder = new TreeNode.BaseNodeViewHolder<Object>(mContext) {
                @Override
                public View createNodeView(TreeNode n, Object value) {
                    TextView tv = new TextView(context);
                    tv.setText(String.valueOf(value));
                    return tv;
                }
            };
        }
        if (node.getViewHolder() != holder) {
            node.setViewHolder(holder);
        }
        if (holder.getContainerStyle() <= 0) {
            holder.setContainerStyle(containerStyle);
        }
        holder.setTreeViev(this);
        return holder;
    }

    private void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    private void expandNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = getViewHolderForNode(node);
        ViewGroup items = holder.getNodeItemsView();
        items.removeAllViews();
        for (TreeNode child : node.getChildren()) {
            addNode(items, child);
        }
        items.setVisibility(View.VISIBLE);
        node.setExpanded(true);
        holder.toggle(true);
    }

    private void collapseNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = getViewHolderForNode(node);
        holder.getNodeItemsView().setVisibility(View.GONE);
        node.setExpanded(false);
        holder.toggle(false);
    }
}
