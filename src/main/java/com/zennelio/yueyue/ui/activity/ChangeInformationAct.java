package com.zennelio.yueyue.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.PresenInfoEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.PhotoGalleyAdapter;
import com.zennelio.yueyue.ui.adapter.TextTagsAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.urlInterface.UpLoadFiles;
import com.zennelio.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑资料 (from the mine tab's header): the name, the labels, and photos picked from the phone's
 * gallery; 保存 sends the name through api/user/edit and uploads the picked photos.
 */
public class ChangeInformationAct extends BaseActivity implements TBaseView, EasyPermissions.PermissionCallbacks {
    private EditText mName;
    private LinearLayout mTags;
    private PhotoGalleyAdapter mPhotoAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_information);
        ((TextView) findViewById(R.id.toolbar_title)).setText("编辑资料");
        TextView save = findViewById(R.id.toolbar_right_text);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        findViewById(R.id.toolbar_back_btn).setOnClickListener(v -> finish());
        mName = findViewById(R.id.et_change_name);
        mTags = findViewById(R.id.ll_change_tags);
        PhotoGalleyAdapter.mSelectedImage.clear();
        mPhotoAdapter = new PhotoGalleyAdapter(this);
        ((GridView) findViewById(R.id.gv_change_photos)).setAdapter(mPhotoAdapter);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadPhotos();
        } else {
            EasyPermissions.requestPermissions(this, "APP需要申请以下权限", 102, perms);
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("self", "1");
        map.put("userid", "");
        new TBasePresenterImp(ParamsEnum.USER_INFO, this, "api/user/userInfo", map).load();
    }

    /** The gallery's photos, newest first. */
    private void loadPhotos() {
        List<String> paths = new ArrayList<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                paths.add(c.getString(0));
            }
        }
        mPhotoAdapter.notifyDataSetChanged(paths, true);
    }

    private void save() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uname", mName.getText().toString().trim());
        new TBasePresenterImp(ParamsEnum.EDIT, this, "api/user/edit", map).load();
    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        switch (paramsEnum) {
            case USER_INFO:
                PresenInfoEntity entity = new Gson().fromJson(data, PresenInfoEntity.class);
                mName.setText(entity.getData().getUname());
                TextTagsAdapter tags = new TextTagsAdapter(entity);
                mTags.removeAllViews();
                for (int i = 0; i < tags.getCount(); i++) {
                    View tag = tags.getView(this, i, mTags);
                    tags.onThemeColorChanged(tag, ContextCompat.getColor(this, R.color.colorPrimary), 1);
                    tag.setPadding(12, 4, 12, 4);
                    mTags.addView(tag);
                }
                break;
            case EDIT:
                if (!PhotoGalleyAdapter.mSelectedImage.isEmpty()) {
                    UpLoadFiles.upLoadFiles(new ArrayList<>(PhotoGalleyAdapter.mSelectedImage), this);
                }
                ToastUtils.showShortToast(this, "保存成功");
                finish();
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        if (entity.getCode().equals("201")) {
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        } else {
            ToastUtils.showShortToast(this, entity.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        loadPhotos();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
