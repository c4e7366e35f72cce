/*
 * Builds a post as an ordered list of text, image and video blocks, then hands it to a preview
 * screen. The top add button and each block's add control open a shared popup, and choosing an
 * option stores the insertion index in position. Text comes back from SendCircleEditActivity.
 * Images and videos come from the picker after permissions are granted, are uploaded, and are
 * inserted as the returned key. The show button checks the network, the title and that at least
 * one block exists, then opens the preview for result. When the preview answers 1024, this screen
 * passes 1024 back and closes.
 */
package com.cynerix.performance.view.activity.circle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.circle.SendCircleAdapter;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.PopupUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendCircleActivity extends BaseActivity {

    private TextView tvCancel;
    private TextView tvShow;
    private EditText etTitle;
    private ImageView ivAdd;
    private RecyclerView ivCircle;

    private SendCircleAdapter sendCircleAdapter;

    private PopupWindow mPopupWindow;

    /**
     * Blocks in display order. The adapter holds this same list, so every insert or remove is
     * followed by notifyDataSetChanged.
     */
    private List<SendCircleBean> list=new ArrayList<>();

    /**
     * The picker request codes tell image picks (1) from video picks (2) in onActivityResult. Text
     * uses 100 and the preview uses 1024, so these values must not collide with those.
     */
    private static  int REQUEST_CODE_OPEN_IMAGE_ONE = 1;

    private static  int REQUEST_CODE_OPEN_IMAGE_TWO = 2;

    /**
     * Index where the next block is inserted. The top add button uses 0. A block's add control
     * uses its position + 1, so tapping add on the block at index 2 inserts the new block at 3,
     * directly after it.
     */
    private int position=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_circle);
        // One PopupWindow is reused for every add control. showPopup reassigns the option
        // listeners on each call so they capture the current index.
        mPopupWindow = new PopupWindow(this);
        initViews();
        initListeners();
        initAdapter();
    }

    private void initViews() {
        tvCancel = (TextView)findViewById(R.id.tvCancel);
        tvShow = (TextView) findViewById(R.id.tvShow);
        etTitle = (EditText) findViewById(R.id.etTitle);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        ivCircle = (RecyclerView) findViewById(R.id.ivCircle);
    }

    private void initListeners() {

        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The header add button always inserts at the start of the list.
                showPopup(0,ivAdd);
            }
        });

        tvShow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    // Checks run in order: network, then a non-blank title, then at least one
                    // block. Only the first failing check shows its toast.
                    if (etTitle.getText().toString().trim().equals("")){
                        ToastUtils.show("请先添加标题");
                    }else if (list.size()==0){
                        ToastUtils.show("请先添加内容");
                    }else{
                        Intent intent=new Intent(SendCircleActivity.this,SendCirclePreviewActivity.class);
                        intent.putExtra("title",etTitle.getText().toString().trim());
                        intent.putExtra("list", (Serializable) list);
                        // Request code 1024 pairs with the branch in onActivityResult that
                        // forwards 1024 and closes this screen.
                        startActivityForResult(intent,1024);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void showPopup(int position,View v) {
        PopupUtil.popup(this, mPopupWindow, v);
        LinearLayout llImg = mPopupWindow.getContentView().findViewById(R.id.llImg);
        llImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // position is stored only when an option is picked, not when the popup opens.
                // Opening one popup and dismissing it therefore leaves the earlier index in place.
                SendCircleActivity.this.position=position;
                // Type 1 opens the image picker and type 2 opens the video picker, once
                // permissions are granted.
                andPermission(1);
                mPopupWindow.dismiss();
            }
        });

        LinearLayout llText = mPopupWindow.getContentView().findViewById(R.id.llText);
        llText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SendCircleActivity.this.position=position;
                Intent intent = new Intent(SendCircleActivity.this,SendCircleEditActivity.class);
                // Request 100 pairs with result code 100 from SendCircleEditActivity.
                startActivityForResult(intent,100);
                mPopupWindow.dismiss();
            }
        });

        LinearLayout llVideo = mPopupWindow.getContentView().findViewById(R.id.llVideo);
        llVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SendCircleActivity.this.position=position;
                andPermission(2);
                mPopupWindow.dismiss();
            }
        });

    }

    private void initAdapter() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        ivCircle.setLayoutManager(layoutManager);
        sendCircleAdapter = new SendCircleAdapter(this,list);
        ivCircle.setAdapter(sendCircleAdapter);
        ivCircle.setNestedScrollingEnabled(false);
        sendCircleAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (view.getId()==R.id.ivAdd){
                    // The new block goes right after the tapped one, which is why 1 is added to
                    // position.
                    showPopup(position+1,view);
                }else if (view.getId()==R.id.fmDelete){
                    // Removing a block shifts every later index down by one. An index stored
                    // earlier can then point past the end, which uploadAvatar clamps.
                    list.remove(position);
                    sendCircleAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void andPermission(int type) {
        RxPermissions rxPermissions=new RxPermissions(this);
        // RxPermissions emits a single boolean that is true only when all three permissions are
        // granted.
        rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (type==1){
                        PictureFileUtil.openGalleryPicture(SendCircleActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                    }else if (type==2){
                        PictureFileUtil.openGalleryVideo(SendCircleActivity.this, REQUEST_CODE_OPEN_IMAGE_TWO);
                    }
                } else {
                    // Any denial opens an alert whose positive button leads to this app's system
                    // settings page.
                    showAlert("请点击【去授权】打开相应权限！");
                }
            }
        });
    }


    /**
     * The positive button opens this app's details settings through a "package" URI built from the
     * package name. The negative button only dismisses the dialog, and tapping outside also
     * cancels it.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(true);
        builder.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Text comes back with result code 100 and is inserted at the stored position. Unlike
        // uploadAvatar, this branch does not clamp the index.
        if (resultCode==100&&requestCode==100){
            SendCircleBean sendCircleBean=new SendCircleBean();
            sendCircleBean.setType("text");
            sendCircleBean.setContent(data.getStringExtra("content"));
            list.add(position,sendCircleBean);
            sendCircleAdapter.notifyDataSetChanged();
        }else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            // Here list is the picker's selection, which shadows the field. Only the first chosen
            // file is uploaded.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() == 0) {
                ToastUtils.show("请选择照片");
            } else {
                uploadAvatar(list.get(0).getPath(),"1");
            }
        }else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_TWO) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() == 0) {
                ToastUtils.show("请选择视频");
            } else {
                uploadAvatar(list.get(0).getPath(),"2");
            }
        }else if (resultCode==1024&&requestCode==1024){
            setResult(1024);
            finish();
        }
    }


    /**
     * Uploads one file and, on success, inserts a block whose content is the returned key. Flag
     * "1" makes an image block and "2" makes a video block. The index is clamped with
     * Math.min(position, list.size()). For example, a stored position of 3 after the list shrank
     * to 2 inserts at 2, the end, avoiding an out-of-range insert.
     */
    private void uploadAvatar(String path,String flag) {
        QiniuUploadMoreUtil util = new QiniuUploadMoreUtil();
        util.upLoadImgToQiNiu(0, 1, path);
        util.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSuccess, int status, String key) {
                if (isSuccess) {
                    if (flag.equals("1")){
                        SendCircleBean sendCircleBean=new SendCircleBean();
                        sendCircleBean.setType("image");
                        sendCircleBean.setContent(key);
                        list.add(Math.min(position,list.size()),sendCircleBean);
                        sendCircleAdapter.notifyDataSetChanged();
                    }else if (flag.equals("2")){
                        SendCircleBean sendCircleBean=new SendCircleBean();
                        sendCircleBean.setType("video");
                        sendCircleBean.setContent(key);
                        list.add(Math.min(position,list.size()),sendCircleBean);
                        sendCircleAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Failure toasts go through runOnUiThread so they are shown from the main
                    // thread whatever thread reports the result.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void failure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }

            // Upload progress is ignored, so no progress indicator is shown.
            @Override
            public void progress(int key, int percent) {

            }
        });
    }

}
