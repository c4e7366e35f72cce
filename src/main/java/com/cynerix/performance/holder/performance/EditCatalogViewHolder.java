/*
 * Binds one row of an editable catalog list: a 1-based index, the entry name, and five action
 * icons for up, down, add, edit and delete. Every icon tap goes to the single child-click listener
 * with the tapped view and the bound position, so the receiver tells the actions apart by view.
 * The up and down icons switch images at the first and last positions of the shared list.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class EditCatalogViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvIndex;
    private TextView tvTitle;
    private ImageView ivUp;
    private ImageView ivDown;
    private ImageView ivAdd;
    private ImageView ivEdit;
    private ImageView ivDelete;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * Shared with the adapter; its size decides which row counts as the last.
     */
    private List<CatalogBean.DataBean.ListBean> list;

    public EditCatalogViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<CatalogBean.DataBean.ListBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(int position) {
        tvIndex = itemView.findViewById(R.id.tvIndex);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivUp = itemView.findViewById(R.id.ivUp);
        ivDown = itemView.findViewById(R.id.ivDown);
        ivAdd = itemView.findViewById(R.id.ivAdd);
        ivEdit = itemView.findViewById(R.id.ivEdit);
        ivDelete = itemView.findViewById(R.id.ivDelete);
        // Shows a 1-based number, so position 0 displays "1"; concatenating with "" turns the int
        // into text.
        tvIndex.setText((position + 1) + "");
        tvTitle.setText(list.get(position).getName());
        // The first row gets an alternate up image, but its click listener is still attached
        // below, so the receiver must handle an up tap at position 0.
        if (position == 0) {
            ivUp.setImageResource(R.mipmap.grow_edit_moveup_un_icon_1);
        } else {
            ivUp.setImageResource(R.mipmap.grow_edit_moveup_icon);
        }
        // The last row is position size - 1; in a one-item list, row 0 gets both alternate images.
        if (position == list.size() - 1) {
            ivDown.setImageResource(R.mipmap.grow_edit_movedown_un_icon_1);
        } else {
            ivDown.setImageResource(R.mipmap.grow_edit_movedown_icon);
        }
        // Each listener captures the position passed to this bind and passes the icon view so the
        // receiver can tell which action was tapped.
        ivUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivUp, position);
            }
        });
        ivDown.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivDown, position);
            }
        });
        ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivAdd, position);
            }
        });
        ivEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivEdit, position);
            }
        });
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivDelete, position);
            }
        });
    }
}
