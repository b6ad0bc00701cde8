/*
 * Lists the user's learning experience entries and opens the detail screen to view an existing
 * entry or add a new one. The list is fetched in onResume, so it reloads each time the screen
 * returns to the foreground, including after the detail screen closes. Each reply replaces the
 * adapter's data. The sta extra sent to the detail screen is true, with an entry id, for an item
 * tap. It is false, with no id, for the add button.
 */
package com.pridatec.oneletter.activity.set;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.adapter.LearningExperienceAdapter;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseListModel;
import com.pridatec.oneletter.bean.ExperienceInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import io.reactivex.Observable;

public class LearningExperienceActivity extends BaseActivity implements HttpRxListener {

    private LearningExperienceAdapter learningExperienceAdapter;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    @Override
    public void initView() {

        setContentView(R.layout.activity_learning_experience);
        StatusbarUtil.setStatusBarColor(this, R.color.white);

    }

    @Override
    public void setListener() {
        // The adapter starts with no data, so rows appear only after the first list request
        // succeeds.
        learningExperienceAdapter=new LearningExperienceAdapter(R.layout.item_list_learning_experience,null);
        recyContent.setLayoutManager(new LinearLayoutManager(LearningExperienceActivity.this));
        recyContent.setAdapter(learningExperienceAdapter);

        learningExperienceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which httpResponse replaces on each
                // reload. That is why the id is read at click time instead of being cached.
                startActivity(new Intent(LearningExperienceActivity.this,LearningExperienceDetailsActivity.class)
                        .putExtra("sta",true).putExtra("id",learningExperienceAdapter.getData().get(position).getId()));
            }
        });

    }

    @Override
    public void setOthers() {
        tvTitle.setText("学习经历");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        tvRight.setTextColor(getResources().getColor(R.color.gray_3e424e));
    }
    @Override
    protected void onResume() {
        super.onResume();
        getStudyList();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right:
                //添加
                startActivity(new Intent(LearningExperienceActivity.this,LearningExperienceDetailsActivity.class).putExtra("sta",false));
                break;
        }
    }

    /**
     * 获取学习经历列表
     */
    private void getStudyList(){
        // Request id 1 matches case 1 in httpResponse. No loading indicator is shown for this
        // call.
        Observable<BaseListModel<ExperienceInfoBean>> data = RtRxOkHttp.getApiService().getStudyList();
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean status, int id) {

        if (status){
            switch (id){
                case 1:
                    BaseListModel<ExperienceInfoBean> baseListModel = (BaseListModel<ExperienceInfoBean>) info;
                    // A non-success code keeps the previous rows and only shows the server's
                    // message. A failed request, with status false, changes nothing.
                    if (baseListModel.code==Constant.HTTP_SUCCESS){
                        learningExperienceAdapter.setNewData(baseListModel.data);
                    }else {
                        toastMsg(baseListModel.info);
                    }
                    break;
            }
        }
    }
}
