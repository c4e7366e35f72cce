/*
 * Lists a mixed feed in which each entry's type and layout pick one of six row layouts: plain
 * text, text with one image, text with three images, video, big image, or ad. getItemViewType
 * turns an entry into a view-type code. createRelHolder inflates the matching layout and holder,
 * passing the activity, the shared list and the click listeners. A null or empty list becomes a
 * single no-data row, which both the count and holder creation check for.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.find.TypeBigImageViewHolder;
import com.cynerix.performance.holder.find.TypeTextImgOneViewHolder;
import com.cynerix.performance.holder.find.TypeTextImgThreeViewHolder;
import com.cynerix.performance.holder.find.TypeTextViewHolder;
import com.cynerix.performance.holder.find.TypeVideoViewHolder;
import com.cynerix.performance.holder.info.TypeAdsViewHolder;

import java.util.List;

public class FindAdapter extends BaseAdapter {
    private Activity activity;
    private List<FindBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private TypeBigImageViewHolder typeBigImageViewHolder;
    private TypeAdsViewHolder typeAdsViewHolder;
    private TypeVideoViewHolder typeVideoViewHolder;
    private TypeTextImgThreeViewHolder typeTextImgThreeViewHolder;
    private TypeTextImgOneViewHolder typeTextImgOneViewHolder;
    private TypeTextViewHolder typeTextViewHolder;
    /**
     * View-type codes. All differ from the 1 returned for an empty list and the 0 returned for an
     * unrecognised layout.
     */
    private int TYPE_ADS = 1006;
    private int TYPE_TEXT = 1001;
    private int TYPE_TEXT_IMG_ONE = 1002;
    private int TYPE_TEXT_IMG_THREE = 1003;
    private int TYPE_TEXT_VIDEO = 1005;
    private int TYPE_ONE = 1004;

    public FindAdapter(Activity activity, List<FindBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty case returns before list.get, so the placeholder row's position never indexes
        // an empty list.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            // Only "article" and "race" entries use the layout number; any other type string
            // becomes an ad row. For example, type "race" with layout 3 gives 1003, which inflates
            // item_type_text_img_three.
            if (list.get(position).getType().equals("article") || list.get(position).getType().equals("race")) {
                if (list.get(position).getLayout() == 0) {
                    return TYPE_TEXT;
                } else if (list.get(position).getLayout() == 1) {
                    return TYPE_TEXT_IMG_ONE;
                } else if (list.get(position).getLayout() == 3) {
                    return TYPE_TEXT_IMG_THREE;
                } else if (list.get(position).getLayout() == 4) {
                    return TYPE_TEXT_VIDEO;
                } else if (list.get(position).getLayout() == 2) {
                    return TYPE_ONE;
                }
            } else {
                return TYPE_ADS;
            }
            // Reached only when an article or race entry has a layout outside 0 to 4. The code 0
            // falls into the big-image else branch of createRelHolder.
            return 0;
        }
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Checked before viewType, so with an empty list the code 1 from getItemViewType is never
        // matched against the type codes.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
        if (viewType == TYPE_TEXT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_type_text, parent, false);
            // Listeners are read at creation, so setOnItemClickListener and
            // setOnChildClickListener must run before rows are built.
            typeTextViewHolder = new TypeTextViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return typeTextViewHolder;
        } else if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_type_big_img, parent, false);
            typeBigImageViewHolder = new TypeBigImageViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return typeBigImageViewHolder;
        } else if (viewType == TYPE_TEXT_IMG_ONE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_type_text_img_one, parent, false);
            typeTextImgOneViewHolder = new TypeTextImgOneViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return typeTextImgOneViewHolder;
        } else if (viewType == TYPE_TEXT_IMG_THREE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_type_text_img_three, parent, false);
            typeTextImgThreeViewHolder = new TypeTextImgThreeViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return typeTextImgThreeViewHolder;
        } else if (viewType == TYPE_TEXT_VIDEO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_type_video, parent, false);
            typeVideoViewHolder = new TypeVideoViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return typeVideoViewHolder;
        } else if (viewType == TYPE_ADS) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_type_ads, parent, false);
            // The ad holder receives only the item listener, not the child listener.
            typeAdsViewHolder = new TypeAdsViewHolder(activity, view, onItemClickListener, list);
            return typeAdsViewHolder;
        } else {
            // Catches code 0 and any other unmatched code, using the same layout and holder as
            // TYPE_ONE.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_type_big_img, parent, false);
            typeBigImageViewHolder = new TypeBigImageViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return typeBigImageViewHolder;
        }
    }


    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            // One row for the no-data placeholder.
            return 1;
        }
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows are subtracted before binding, so with one header, position 1 binds list
        // index 0.
        holder.init(position - mHeadViews.size());
    }
}
