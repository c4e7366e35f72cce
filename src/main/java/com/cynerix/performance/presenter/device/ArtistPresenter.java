/*
 * Fetches the user's artists and hands them to an ArtistIView as a list of ArtistBean.DataBean.
 * getArtist sends a token-bearing request through DataModel. onSuccess builds the list only when
 * "code" is 200: for each element of the "data" array it builds a UserBean from the nested "user"
 * object, then wraps that with the element's own id, user_id and is_show. Any other code shows the
 * server's "msg" as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.ArtistBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.ArtistIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtistPresenter extends BasePresenter<ArtistIView> {

    /**
     * No request is made without an attached view.
     */
    public void getArtist() {
        if (isViewAttached()) {
            String url = UrlConfig.getArtist;
            // The token is read from shared preferences under "token". If none has been saved it
            // falls back to an empty string, which is still sent.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request(GetHeadModel.class.getName())
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jso = new JSONObject(result);
                                if (jso.getInt("code") == 200) {
                                    // Elements are added in array order, and the list reaches the
                                    // view only after every element has parsed, so the view never
                                    // gets a partial list. An empty "data" array gives an empty
                                    // list, not null.
                                    List<ArtistBean.DataBean> mList = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jso.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into text and parsed as an
                                        // object. An element that is not an object throws, and the
                                        // whole list is dropped.
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        // Every element must carry a "user" object. If it is
                                        // missing, getString throws and control jumps to the catch
                                        // below.
                                        JSONObject userObject = new JSONObject(jsonObject.getString("user"));
                                        // The user fields go in constructor order: id, phone,
                                        // nickname, avatar, avatar_geo. Four of them are strings,
                                        // so swapping those arguments would still compile and
                                        // silently mix up the values.
                                        ArtistBean.DataBean.UserBean userBean = new ArtistBean.DataBean.UserBean(
                                                JsonParseUtil.getInt(userObject, "id"),
                                                JsonParseUtil.getStr(userObject, "phone"),
                                                JsonParseUtil.getStr(userObject, "nickname"),
                                                JsonParseUtil.getStr(userObject, "avatar"),
                                                JsonParseUtil.getStr(userObject, "avatar_geo")
                                        );
                                        // is_show is passed through as the raw integer from the
                                        // reply.
                                        ArtistBean.DataBean dataBean = new ArtistBean.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                userBean,
                                                JsonParseUtil.getInt(jsonObject, "is_show")
                                        );
                                        mList.add(dataBean);
                                    }
                                    getView().showArtist(mList);
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Any parse error, whether in the envelope or in a single element,
                                // stops here with a stack trace, and neither showArtist nor a
                                // toast happens.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
