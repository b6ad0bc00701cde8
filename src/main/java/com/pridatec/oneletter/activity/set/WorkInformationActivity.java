/*
 * Shows the user's list of work entries and leads to the detail screen for adding or editing one.
 * Each onResume asks the server for the list under tag 1, and httpResponse puts the returned data
 * into the adapter, so the list is current after coming back from the detail screen. A row tap
 * opens the detail screen with sta true and that entry's id; the right title button opens it with
 * sta false and no id.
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
import com.pridatec.oneletter.adapter.WorkInformationAdapter;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseListModel;
import com.pridatec.oneletter.bean.JobInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import io.reactivex.Observable;

public class WorkInformationActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private WorkInformationAdapter workInformationAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_learning_experience);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {

        // The adapter starts with no data; setNewData fills it when the list reply arrives.
        workInformationAdapter = new WorkInformationAdapter(R.layout.item_list_learning_experience, null);

        // recyContent must already be bound when this runs, since it is used directly here.
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(workInformationAdapter);

        workInformationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's current data, so the id sent is the one of the
                // tapped row.
                startActivity(new Intent(WorkInformationActivity.this, WorkInformationDetailsActivity.class)
                        .putExtra("sta", true)
                        .putExtra("id", workInformationAdapter.getData().get(position).getId()));

            }
        });

    }

    @Override
    public void setOthers() {
        tvTitle.setText("工作信息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        tvRight.setTextColor(getResources().getColor(R.color.gray_3e424e));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rather than once at creation picks up entries added or changed
        // on the detail screen.
        getJobList();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, WorkInformationDetailsActivity.class).putExtra("sta", false));
                break;
        }
    }


    /**
     * 工作信息-获取列表
     */
    private void getJobList() {
        Observable<BaseListModel<JobInfoBean>> data = RtRxOkHttp.getApiService().getJobList();
        // Tag 1 lets httpResponse tell this reply apart; a failed request (isSuccess false) is
        // dropped without any message.
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseListModel<JobInfoBean> baseListModel = (BaseListModel<JobInfoBean>) info;
                    if (baseListModel.code == Constant.HTTP_SUCCESS) {
                        // The adapter is used here, so setListener must have created it before a
                        // reply comes back.
                        workInformationAdapter.setNewData(baseListModel.data);

                    } else
                        toastMsg(baseListModel.info);
                    break;
            }

        }
    }
}
