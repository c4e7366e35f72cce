/*
 * Base fragment that inflates a subclass-chosen layout and then hands setup to two abstract hooks
 * in a fixed order. onCreateView inflates getContentViewId, records the host activity as mContext,
 * calls initAllMembersView, and then calls initView with both the root view and the saved state.
 * Loading calls are forwarded to the host activity, while showErr and showToast do nothing unless
 * overridden.
 */
package com.cynerix.performance.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cynerix.performance.iView.base.BaseIView;
import com.cynerix.performance.view.activity.base.BaseActivity;

public abstract class BaseFragment1 extends Fragment implements BaseIView {
    protected View mRootView;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        initAllMembersView(savedInstanceState);
        // Unlike BaseFragment, the saved state also reaches initView, so view setup can restore
        // from it.
        initView(mRootView, savedInstanceState);
        return mRootView;
    }

    /**
     * 给控件赋值等等
     *
     * @param rootView
     * @param savedInstanceState
     */
    protected abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * 初始化所有变量
     * @param savedInstanceState
     */
    protected abstract void initAllMembersView(Bundle savedInstanceState);

    /**
     * 加载内容布局
     *
     * @return
     */
    public abstract int getContentViewId();

    @Override
    public void showErr() {

    }

    /**
     * Casts the host to BaseActivity, so the fragment must sit in such an activity and
     * onCreateView must already have set mContext; otherwise this call throws.
     */
    @Override
    public void showLoading() {
        ((BaseActivity) mContext).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) mContext).hideLoading();
    }

    @Override
    public void showToast(String msg) {

    }
}
