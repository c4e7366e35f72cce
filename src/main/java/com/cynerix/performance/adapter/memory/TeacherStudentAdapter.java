/*
 * Lists teacher and student work entries in three row layouts, one image, several images or one
 * video, chosen from each entry's work_type, with a single no-data row when the list is null or
 * empty. onBindViewHolder records which data index each holder last showed, and setLike uses that
 * record to flip an entry's like state and redraw the icon and count in the visible row without
 * rebinding it. The item and child listeners are handed to holders when they are created, so both
 * setters must run before the first rows are built.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.TeacherStudentMoreImgViewHolder;
import com.cynerix.performance.holder.memory.TeacherStudentOneImgViewHolder;
import com.cynerix.performance.holder.memory.TeacherStudentOneVideoViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeacherStudentAdapter extends BaseAdapter {
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * These three fields hold the last holder of each kind; createRelHolder sets them and setLike
     * sets them again before reading them to update the icon and count.
     */
    private TeacherStudentMoreImgViewHolder teacherStudentMoreImgViewHolder;
    private TeacherStudentOneImgViewHolder teacherStudentOneImgViewHolder;
    private TeacherStudentOneVideoViewHolder teacherStudentOneVideoViewHolder;
    /**
     * Maps each holder to the data index it was last bound to; insertion order decides which
     * holder setLike picks when several share an index.
     */
    private Map<BaseViewHolder, Integer> boundPositions = new LinkedHashMap<>();
    /**
     * Row type codes returned by getItemViewType for work_type 1, 2 and 3.
     */
    private int TYPE_TEXT_ONE_IMG = 1001;
    private int TYPE_TEXT_MORE_IMG = 1002;
    private int TYPE_TEXT_ONE_VIDEO = 1003;
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

    public TeacherStudentAdapter(Activity activity, List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // When the list is empty only the no-data holder is built, whatever viewType is.
        if (list != null && list.size() != 0) {
            if (viewType == TYPE_TEXT_ONE_IMG) {
                teacherStudentOneImgViewHolder = new TeacherStudentOneImgViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_memory_one_img, parent, false), onItemClickListener, onChildClickListener, list);
                return teacherStudentOneImgViewHolder;
            } else if (viewType == TYPE_TEXT_MORE_IMG) {
                teacherStudentMoreImgViewHolder = new TeacherStudentMoreImgViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_memory_more_img, parent, false), onItemClickListener, onChildClickListener, list);
                return teacherStudentMoreImgViewHolder;

            } else {
                // Every viewType other than the two image codes lands here, including 0 from an
                // unknown work_type, so such rows use the video layout.
                teacherStudentOneVideoViewHolder = new TeacherStudentOneVideoViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_memory_one_video, parent, false), onItemClickListener, onChildClickListener, list);
                return teacherStudentOneVideoViewHolder;
            }


        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    /**
     * 重写此方法可用于布局类型的选择
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // For example, an entry with work_type 2 gives 1002 and the several-images layout, while
        // work_type 5 falls through to return 0; the position is used directly as the list index.
        if (list!=null&&list.size()!=0){
            if (list.get(position).getWork().getWork_type() == 1) {
                return TYPE_TEXT_ONE_IMG;
            } else if (list.get(position).getWork().getWork_type() == 2) {
                return TYPE_TEXT_MORE_IMG;
            } else if (list.get(position).getWork().getWork_type() == 3) {
                return TYPE_TEXT_ONE_VIDEO;
            }
        }else {
            // With no data the single row gets type 1, which createRelHolder never reaches because
            // it checks the list first.
            return 1;
        }

        return 0;
    }

    @Override
    public int getRelItemCount() {
        // The placeholder counts as a row, so a null or empty list yields 1, never 0.
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 1;
        }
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
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Removing first makes put append the holder at the end of the LinkedHashMap order; a
        // plain put on an existing key keeps its old place, so setLike could pick an older holder
        // for the same index.
        boundPositions.remove(holder);
        // The header offset is stored here and passed to init alike, so setLike's position must be
        // a data index, not an adapter position.
        boundPositions.put(holder, position - mHeadViews.size());
        holder.init(position - mHeadViews.size());
    }

    /**
     * Toggles the like flag of the entry at position and moves its count by one. For example, 5
     * likes and not liked becomes 6 and liked, and a second call gives 5 again. likeType "1", "2"
     * or "3" picks the holder kind that matches work_type. The icon and count are written into the
     * holder last bound to position, if any, and any other likeType changes only the data.
     */
    public void setLike(int position, String likeType) {

        // The data toggle comes first, so the entry changes even when no visible row shows it.
        if (list.get(position).getWork().isIs_likes()) {
            list.get(position).getWork().setIs_likes(false);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes() - 1);
        } else {
            list.get(position).getWork().setIs_likes(true);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes() + 1);

        }

        // No break: if two holders are recorded with this index, the one later in map order, the
        // most recently bound, wins.
        BaseViewHolder bound = null;
        for (Map.Entry<BaseViewHolder, Integer> entry : boundPositions.entrySet()) {
            if (entry.getValue() == position) {
                bound = entry.getKey();
            }
        }
        if (bound == null) {
            return;
        }
        // Stores the found holder in the field of its own class; the likeType branches below read
        // these fields, so likeType must name the same kind as the bound holder.
        if (bound instanceof TeacherStudentOneImgViewHolder) {
            teacherStudentOneImgViewHolder = (TeacherStudentOneImgViewHolder) bound;
        } else if (bound instanceof TeacherStudentMoreImgViewHolder) {
            teacherStudentMoreImgViewHolder = (TeacherStudentMoreImgViewHolder) bound;
        } else if (bound instanceof TeacherStudentOneVideoViewHolder) {
            teacherStudentOneVideoViewHolder = (TeacherStudentOneVideoViewHolder) bound;
        }

        // The icon follows the flag as it stands after the toggle: selected when now liked,
        // unselected otherwise.
        if (list.get(position).getWork().isIs_likes()) {
            if (likeType.equals("1")) {
                teacherStudentOneImgViewHolder.ivGoods.setImageResource(R.mipmap.information_praise_select);
            } else if (likeType.equals("2")) {
                teacherStudentMoreImgViewHolder.ivGoods.setImageResource(R.mipmap.information_praise_select);
            } else if (likeType.equals("3")) {
                teacherStudentOneVideoViewHolder.ivGoods.setImageResource(R.mipmap.information_praise_select);
            }
        } else {
            if (likeType.equals("1")) {
                teacherStudentOneImgViewHolder.ivGoods.setImageResource(R.mipmap.information_praise_un);
            } else if (likeType.equals("2")) {
                teacherStudentMoreImgViewHolder.ivGoods.setImageResource(R.mipmap.information_praise_un);
            } else if (likeType.equals("3")) {
                teacherStudentOneVideoViewHolder.ivGoods.setImageResource(R.mipmap.information_praise_un);
            }
        }

        // Appending an empty string turns the count into text; setText given the int itself would
        // treat it as a string resource id.
        if (likeType.equals("1")) {
            teacherStudentOneImgViewHolder.tvGoodsCount.setText(list.get(position).getWork().getLikes() + "");
        } else if (likeType.equals("2")) {
            teacherStudentMoreImgViewHolder.tvGoodsCount.setText(list.get(position).getWork().getLikes() + "");
        } else if (likeType.equals("3")) {
            teacherStudentOneVideoViewHolder.tvGoodsCount.setText(list.get(position).getWork().getLikes() + "");
        }
    }


}
