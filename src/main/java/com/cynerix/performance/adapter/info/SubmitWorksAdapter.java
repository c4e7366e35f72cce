/*
 * Builds a list of identical submission slots from one work attribute bean. The row count is its
 * work_num, and every row's view type comes from its work_attr, so all rows share one type.
 * createRelHolder turns that type into a layout and one of six holder classes, each given the
 * activity and the same bean. onBindViewHolder then hands each holder its row index with the
 * header rows subtracted. Each of the six holder fields keeps only the last holder built of its
 * kind.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.works.WorksTypeMoreAudioViewHolder;
import com.cynerix.performance.holder.info.works.WorksTypeMoreImgViewHolder;
import com.cynerix.performance.holder.info.works.WorksTypeMoreVideoViewHolder;
import com.cynerix.performance.holder.info.works.WorksTypeOneAudioViewHolder;
import com.cynerix.performance.holder.info.works.WorksTypeOneImgViewHolder;
import com.cynerix.performance.holder.info.works.WorksTypeOneVideoViewHolder;

public class SubmitWorksAdapter extends BaseAdapter {

    private Activity activity;
    private RaceSystemBean.DataBean.WorkAttrsBean workAttrsBean;
    private WorksTypeOneImgViewHolder worksTypeOneImgViewHolder;
    /**
     * View type codes 1001 to 1006 map work_attr 1 to 6 in order. createRelHolder compares against
     * these same fields, so the two methods must change together.
     */
    private int TYPE_ONE_IMG = 1001;
    private int TYPE_MORE_IMG = 1002;
    private int TYPE_ONE_VIDEO = 1003;
    private int TYPE_MORE_VIDEO = 1004;
    private int TYPE_ONE_AUDIO = 1005;
    private int TYPE_MORE_AUDIO = 1006;
    private WorksTypeMoreImgViewHolder worksTypeMoreImgViewHolder;
    private WorksTypeOneVideoViewHolder worksTypeOneVideoViewHolder;
    private WorksTypeMoreVideoViewHolder worksTypeMoreVideoViewHolder;
    private WorksTypeOneAudioViewHolder worksTypeOneAudioViewHolder;
    private WorksTypeMoreAudioViewHolder worksTypeMoreAudioViewHolder;

    public SubmitWorksAdapter(Activity activity, RaceSystemBean.DataBean.WorkAttrsBean workAttrsBean) {
        this.activity = activity;
        this.workAttrsBean = workAttrsBean;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public int getItemViewType(int position) {
        if (workAttrsBean.getWork_attr() == 1) {
            return TYPE_ONE_IMG;
        }
        if (workAttrsBean.getWork_attr() == 2) {
            return TYPE_MORE_IMG;
        }
        if (workAttrsBean.getWork_attr() == 3) {
            return TYPE_ONE_VIDEO;
        }
        if (workAttrsBean.getWork_attr() == 4) {
            return TYPE_MORE_VIDEO;
        }
        if (workAttrsBean.getWork_attr() == 5) {
            return TYPE_ONE_AUDIO;
        }
        if (workAttrsBean.getWork_attr() == 6) {
            return TYPE_MORE_AUDIO;
        }
        // Any work_attr outside 1 to 6 falls back to the single image type, which matches the
        // fallback at the end of createRelHolder.
        return TYPE_ONE_IMG;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ONE_IMG) {
            // The view is inflated against the parent with attachToRoot false, so the parent's
            // layout params apply while RecyclerView does the attaching itself. The single video
            // type below reuses this layout.
            view = LayoutInflater.from(activity).inflate(R.layout.item_works_type_img_one, parent, false);
            return worksTypeOneImgViewHolder = new WorksTypeOneImgViewHolder(activity, view, workAttrsBean);
        }
        if (viewType == TYPE_MORE_IMG) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_works_type_more, parent, false);
            return worksTypeMoreImgViewHolder = new WorksTypeMoreImgViewHolder(activity, view, workAttrsBean);
        }
        if (viewType == TYPE_ONE_VIDEO) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_works_type_img_one, parent, false);
            return worksTypeOneVideoViewHolder = new WorksTypeOneVideoViewHolder(activity, view, workAttrsBean);
        }
        if (viewType == TYPE_MORE_VIDEO) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_works_type_more, parent, false);
            return worksTypeMoreVideoViewHolder = new WorksTypeMoreVideoViewHolder(activity, view, workAttrsBean);
        }

        if (viewType == TYPE_ONE_AUDIO) {
            // The single audio slot uses a layout of its own, while all three multiple types share
            // item_works_type_more.
            view = LayoutInflater.from(activity).inflate(R.layout.item_type_text_img_three, parent, false);
            return worksTypeOneAudioViewHolder = new WorksTypeOneAudioViewHolder(activity, view, workAttrsBean);
        }
        if (viewType == TYPE_MORE_AUDIO) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_works_type_more, parent, false);
            return worksTypeMoreAudioViewHolder = new WorksTypeMoreAudioViewHolder(activity, view, workAttrsBean);
        }

        // getItemViewType here only returns the six codes tested above, so this runs only for a
        // view type that comes from elsewhere. It builds the same single image holder as
        // TYPE_ONE_IMG.
        view = LayoutInflater.from(activity).inflate(R.layout.item_works_type_img_one, parent, false);
        return worksTypeOneImgViewHolder = new WorksTypeOneImgViewHolder(activity, view, workAttrsBean);
    }

    @Override
    public int getRelItemCount() {
        // The row count comes from work_num rather than from a list, so zero gives an empty list
        // and each row is one slot to fill.
        return workAttrsBean.getWork_num();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the header count held in mHeadViews by the base class, so the holder's index
        // starts at 0 for the first slot.
        holder.init(position - mHeadViews.size());
    }
}
