/*
 * Lets the user type a query and forwards it to one of three result screens, chosen by the "flag"
 * string extra given when this screen is opened. Both the keyboard search action and the search
 * button map the flag to an index. They then start SearchMatchActivity, SearchInfoActivity or
 * SearchCircleActivity with the trimmed text under the "content" extra. The search button first
 * checks the network and rejects blank input. The keyboard path closes the keyboard and forwards
 * the trimmed text directly.
 */
package com.cynerix.performance.view.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.circle.SearchCircleActivity;

public class SearchActivity extends BaseActivity {

    private View viewBack;
    private EditText etSearch;
    private TextView tvSearch;
    /**
     * Target selector read once from the launching intent: "1" means match search, "2" info search
     * and "3" circle search. Any other value starts no screen.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        flag = getIntent().getStringExtra("flag");

        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        //搜索事件回调
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for any other action
                // leaves it to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Mutils.closeKeybord(etSearch, SearchActivity.this);
                    // The flag is turned into an index from 0 to 2, or -1 when unknown, and the
                    // second switch picks the target from it. For example, flag "2" gives i = 1
                    // and opens SearchInfoActivity.
                    int i;
                    switch (flag) {
                        case "1":
                            i = 0;
                            break;
                        case "2":
                            i = 1;
                            break;
                        case "3":
                            i = 2;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    // Each case passes the trimmed box text under "content", the key the result
                    // screens read in onCreate to fill their own search box and run the first
                    // query. i = -1 matches no case, so nothing opens, but the action is still
                    // reported as handled.
                    switch (i) {
                        case 0:
                            //比赛
                            Intent intent2 = new Intent(SearchActivity.this, SearchMatchActivity.class);
                            intent2.putExtra("content", etSearch.getText().toString().trim());
                            startActivity(intent2);
                            break;
                        case 1:
                            //资讯
                            Intent intent = new Intent(SearchActivity.this, SearchInfoActivity.class);
                            intent.putExtra("content", etSearch.getText().toString().trim());
                            startActivity(intent);
                            break;
                        case 2:
                            //圈子
                            Intent intent3 = new Intent(SearchActivity.this, SearchCircleActivity.class);
                            intent3.putExtra("content", etSearch.getText().toString().trim());
                            startActivity(intent3);
                            break;
                    }
                    return true;
                }
                return false;
            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The network check comes first, so with no connection the network toast shows
                // even for blank input.
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                    return;
                }

                // Blank or whitespace-only text stops here with a toast and opens no result
                // screen.
                if (etSearch.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入需要搜索的内容");
                } else {
                    // Same flag-to-target mapping as the keyboard path; a new target has to be
                    // added to both switches.
                    int i;
                    switch (flag) {
                        case "1":
                            i = 0;
                            break;
                        case "2":
                            i = 1;
                            break;
                        case "3":
                            i = 2;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    switch (i) {
                        case 0:
                            //比赛
                            Intent intent2 = new Intent(SearchActivity.this, SearchMatchActivity.class);
                            intent2.putExtra("content", etSearch.getText().toString().trim());
                            startActivity(intent2);
                            break;
                        case 1:
                            //资讯
                            Intent intent = new Intent(SearchActivity.this, SearchInfoActivity.class);
                            intent.putExtra("content", etSearch.getText().toString().trim());
                            startActivity(intent);
                            break;
                        case 2:
                            //圈子
                            Intent intent3 = new Intent(SearchActivity.this, SearchCircleActivity.class);
                            intent3.putExtra("content", etSearch.getText().toString().trim());
                            startActivity(intent3);
                            break;
                    }
                }
            }
        });
    }
}
