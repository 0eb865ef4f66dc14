/*
 * Shows a vertical list of question-and-answer entries from TestDataUtil, titled from the
 * "page_title" extra, and opens SubmitQAActivity when the edit icon is tapped.
 */
package com.dalterix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalterix.app.R;
import com.dalterix.app.adapter.QaListAdapter;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.bean.QAContent;
import com.dalterix.app.utils.TestDataUtil;

import java.util.List;

public class EmotionQAActivity extends BaseActivity{

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    ImageView imageEdit;

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Expects the launching Intent to carry extras; the title comes from "page_title".
        initNavigationBar(bundle.getString("page_title"));
        // The list is filled once here and not reloaded afterwards.
        List<QAContent> qaContents = TestDataUtil.getQaList();
        QaListAdapter qaListAdapter = new QaListAdapter(qaContents);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(qaListAdapter);
    }

    @Override
    protected void initEvent() {
        imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the submit screen without passing any extras.
                startActivity(SubmitQAActivity.class);
            }
        });
    }

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_qa_list;
    }
}
