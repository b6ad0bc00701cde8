/*
 * Shows dynamics in a paged, pull-to-refresh list, lets the user accept or ignore one, and opens
 * its details on tap. Requests go through RtRxOkHttp with tag 1 for a page and tag 2 for an accept
 * or ignore, and httpResponse dispatches on that tag. page counts pages requested: onRefresh
 * resets it to 0, and getListInfo increments it before sending. A failed page load decrements it,
 * so the next request asks for the same page again. A DynamicEvent on the bus, or a successful
 * operation, reloads from page 1.
 */
package com.pridatec.oneletter.fragment.dynamic;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.dynamic.DynamicDetailsActivity;
import com.pridatec.oneletter.adapter.DynamicDataAdapter;
import com.pridatec.oneletter.base.BaseFragment;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.DynamicBean;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.event.DynamicEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;

/**
 * 陌生人消息
 */
public class DynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpRxListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    private DynamicDataAdapter dataAdapter;//动态

    /**
     * Last page number requested. 0 means none yet, so the next request sends page=1.
     */
    private int page = 0;

    /**
     * -1 means no row waits for a redraw. Any other value is redrawn once by onResume.
     */
    private int selectPosition = -1;//选择动态

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_dynamic, null);
        // Paired with unregister in onDestroyView, so events arrive only between view creation and
        // destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);

        dataAdapter = new DynamicDataAdapter(R.layout.item_list_dynamic, null);
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(dataAdapter);
        // Scrolling to the end calls onLoadMoreRequested, which asks for the next page.
        dataAdapter.setOnLoadMoreListener(this, recyContent);

        dataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an unread item ("0") is marked read locally and remembered, so onResume
                // redraws it after the details screen returns. Items already read open details
                // without a later redraw.
                if ("0".equals(dataAdapter.getData().get(position).is_read)) {
                    selectPosition = position; //  位置
                    dataAdapter.getData().get(position).is_read = "1";
                }
                startActivity(new Intent(getActivity(), DynamicDetailsActivity.class).putExtra("id", dataAdapter.getData().get(position).id));
            }
        });
        dataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // tv_accept sends type 1 and tv_ignore sends type 2, matching operation's
                    // parameter.
                    case R.id.tv_accept:
                        operation(1, dataAdapter.getData().get(position).id);
                        break;
                    case R.id.tv_ignore:
                        operation(2, dataAdapter.getData().get(position).id);
                        break;
                }
            }
        });
    }

    @Override
    public void setOthers() {
        // The first page loads as soon as setup finishes.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // The spinner turned on here is turned off in httpResponse on any result.
        swipeRefresh.setRefreshing(true);
        page = 0;
        getListInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectPosition != -1) {
            dataAdapter.notifyItemChanged(selectPosition);//刷新某个位置
            selectPosition = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DynamicEvent event){
        onRefresh();
    }

    /**
     * 动态列表
     */
    private void getListInfo() {
        // Incrementing before the request means that after onRefresh the first call sends page 1,
        // and each load-more sends the following page.
        page++;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", "" + page);
        builder.add("size", "" + Constant.LIST_SIZE);
        Observable<BaseModel<List<DynamicBean>>> dynamic = RtRxOkHttp.getApiService().getDynamicList(builder.build());
        RtRxOkHttp.getInstance().createRtRx(dynamic, this, 1);
    }

    /**
     * 操作
     *
     * @param type 1:接受；2：不接受；
     * @param id   动态 ID
     */
    private void operation(int type, String id) {
        showLoading();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        builder.add("type", "" + type);
        Observable<BaseModel> details = RtRxOkHttp.getApiService().operationConfim(builder.build());
        RtRxOkHttp.getInstance().createRtRx(details, this, 2);
    }

    @Override
    public void onLoadMoreRequested() {
        getListInfo();
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        swipeRefresh.setRefreshing(false);
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<DynamicBean>> dynamicModel = (BaseModel<List<DynamicBean>>) info;

                    if (dynamicModel.code == Constant.HTTP_SUCCESS) {

                        // page 1 marks a refresh, so the list is replaced rather than appended.
                        // Load-more is then disabled if the first page does not fill the screen.
                        if (page == 1) {
                            dataAdapter.setNewData(dynamicModel.data);
                            dataAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            dataAdapter.addData(dynamicModel.data);
                        }

                        // A page with fewer than LIST_SIZE items means no more data, so load-more
                        // ends. A full page leaves it enabled for the next request.
                        if (dynamicModel.data.size() < Constant.LIST_SIZE) {
                            dataAdapter.loadMoreEnd();
                        } else {
                            dataAdapter.loadMoreComplete();
                        }

                    } else {
                        // The page did not load, so the next request asks for it again.
                        page--;
                        dataAdapter.loadMoreFail();
                    }
                    break;
                case 2:
                    BaseModel operaModel = (BaseModel) info;
                    if (operaModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(operaModel.info);
                        // Contacts listeners are told to refresh, and this list reloads from page
                        // 1 so the handled item's new state shows.
                        EventBus.getDefault().post(new ContactsEvent());//刷新通讯录
                        onRefresh();
                    }
                    break;
            }
        } else if (tag == 1) {
            // A failed page request rolls page back, as the non-success branch does, so retrying
            // fetches the same page. A failed tag-2 request only hides the spinners.
            page--;
            dataAdapter.loadMoreFail();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, so a destroyed view stops receiving DynamicEvent.
        EventBus.getDefault().unregister(this);
    }
}
