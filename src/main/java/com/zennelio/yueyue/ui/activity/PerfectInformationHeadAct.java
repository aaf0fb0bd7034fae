/*
 * Collects the first part of a profile and hands it on. onCreate wires the two toolbar back
 * buttons, the avatar, the birthday field and the next button to onClick, which tells them apart
 * by id. Tapping the avatar opens a picker for any image; onActivityResult copies the result into
 * the cache and uploads it at once, apart from the other fields. The next button checks the
 * nickname and birthday, then starts PerfectInformationAct with birth, uname and sex as extras and
 * closes this screen.
 */
package com.zennelio.yueyue.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.urlInterface.UpLoadFiles;
import com.zennelio.yueyue.utils.ToastUtilCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 完善资料第一步：头像、昵称、性别、生日，然后到 PerfectInformationAct。
 */
public class PerfectInformationHeadAct extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that lets onActivityResult tell the avatar pick apart from any other result.
     */
    private static final int PICK_AVATAR = 1;

    private ImageView mAvatar;
    private EditText mName;
    private RadioGroup mSex;
    private TextView mBirth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfectinformat_head);
        ((TextView) findViewById(R.id.toolbar_title)).setText("完善资料");
        findViewById(R.id.toolbar_right_text).setVisibility(View.GONE);
        findViewById(R.id.toolbar_right_icon).setVisibility(View.GONE);
        mAvatar = findViewById(R.id.iv_head_avatar);
        mName = findViewById(R.id.et_head_name);
        mSex = findViewById(R.id.rg_head_sex);
        mBirth = findViewById(R.id.tv_head_birth);
        // Each of these five views is routed to onClick; a view left out of this array gets no
        // handler.
        for (int id : new int[]{R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.iv_head_avatar, R.id.tv_head_birth, R.id.btn_head_next}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.iv_head_avatar:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR);
                break;
            case R.id.tv_head_birth:
                // The dialog opens on 1 January 1995 (month 0) every time, not on the date already
                // chosen.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months count from 0, hence month + 1: year 1995, month 0, day
                        // 1 shows as 1995-01-01.
                        mBirth.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
                    }
                }, 1995, 0, 1).show();
                break;
            case R.id.btn_head_next:
                // The nickname is trimmed, so one made only of spaces counts as empty.
                String uname = mName.getText().toString().trim();
                if (TextUtils.isEmpty(uname)) {
                    ToastUtilCenter.showToast(this, "请输入昵称!", 2);
                    return;
                }
                // The birthday text starts empty and is filled only by the date picker, so empty
                // means no date was chosen.
                if (TextUtils.isEmpty(mBirth.getText())) {
                    ToastUtilCenter.showToast(this, "请选择生日!", 2);
                    return;
                }
                // Sex is 2 when the female button is checked and 1 otherwise, including when no
                // button is checked.
                startActivity(new Intent(this, PerfectInformationAct.class)
                        .putExtra("birth", mBirth.getText().toString())
                        .putExtra("uname", uname)
                        .putExtra("sex", mSex.getCheckedRadioButtonId() == R.id.rb_head_female ? 2 : 1));
                // Finishing takes this step off the back stack, so going back from
                // PerfectInformationAct does not return here.
                finish();
                break;
        }
    }

    /**
     * The picked photo is copied to a file and goes up as the avatar right away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on a cancelled pick, another request code, or a result that carries no content
        // URI.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // Every pick overwrites the same cache file, so only the latest avatar is kept there.
        File file = new File(getCacheDir(), "avatar.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream;
            // try-with-resources closes both streams.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On a read or write failure the avatar is neither shown nor uploaded.
            ToastUtilCenter.showToast(this, "图片读取失败", 2);
            return;
        }
        // The preview is decoded from the copied file, so it shows the same bytes that are
        // uploaded.
        mAvatar.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        UpLoadFiles.uploadImageFile(file.getAbsolutePath(), this);
    }
}
