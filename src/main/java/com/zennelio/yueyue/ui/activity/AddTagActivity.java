package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;

/**
 * Edits one profile entry (industry, interests, labels, signature) and returns it as "tags".
 */
public class AddTagActivity extends BaseActivity {
    @BindView(R.id.et_label)
    EditText mEtLabel;
    @BindView(R.id.btn_dialog_cancel)
    Button mBtnDialogCancel;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.tv_addtag_title)
    TextView mTvAddtagTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtag);
        ButterKnife.bind(this);
        switch (String.valueOf(getIntent().getStringExtra("type"))) {
            case "industry":
                mTvAddtagTitle.setText(R.string.industry);
                break;
            case "interests":
                mTvAddtagTitle.setText(R.string.interests);
                break;
            case "addlabel":
                mTvAddtagTitle.setText(R.string.add_label);
                break;
            default:
                mTvAddtagTitle.setText(R.string.signature);
                break;
        }
        mEtLabel.setText(getIntent().getStringExtra("tags"));
    }

    @OnClick({R.id.et_label, R.id.btn_dialog_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_cancel:
                finish();
                break;
            case R.id.btn_sure:
                setResult(RESULT_OK, new Intent().putExtra("tags", mEtLabel.getText().toString().trim()));
                finish();
                break;
        }
    }
}
