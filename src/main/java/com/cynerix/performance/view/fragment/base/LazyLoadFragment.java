package com.cynerix.performance.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cynerix.performance.iView.base.BaseIView;
import com.cynerix.performance.view.activity.base.BaseActivity;

/**
 * Fragment for the pages of a ViewPager: lazyLoad runs once the view exists and the page is the one
 * shown to the user (setUserVisibleHint), again each time the page comes back, and stopLoad runs
 * when a loaded page is left. Like BaseFragment, it forwards the loading indicator to the host
 * activity.
 */
public abstract class LazyLoadFragment extends Fragment implements BaseIView {

    private View view;
    /** True between onCreateView and onDestroyView. */
    private boolean isInit = false;
    /** True after lazyLoad has run for the current visible period. */
    private boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getContentViewId(), container, false);
        isInit = true;
        // The page shown first already has its visible hint, so it loads here.
        loadOrStop();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadOrStop();
    }

    /**
     * Loads when the view exists and the page is visible; stops when a loaded page is hidden.
     */
    private void loadOrStop() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else if (isLoad) {
            stopLoad();
            isLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    /**
     * The root view inflated from getContentViewId, or null before onCreateView.
     */
    protected View getContentView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * @return 布局 id
     */
    protected abstract int getContentViewId();

    /**
     * 页面可见时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 已加载的页面不可见时调用，子类可停止播放等
     */
    protected void stopLoad() {
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showLoading() {
        // A fragment already detached has no activity to show it.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // A fragment already detached has no activity to show it.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showToast(String msg) {

    }
}
