/*
 * Shows a three-level contact directory in a four-column grid, filled by setListData from raw
 * objects that are converted to GroupBean trees, flattened into expandable rows and expanded
 * completely. Level-two rows offer add and remove actions that open AllContactsActivity with
 * group_type "1"; level-three rows open a business-card dialog when clicked. A long press records
 * the row in selectPosition and shows a confirmation dialog; confirming sends an editFriendData
 * request with is_del=1 under tag 1, and httpResponse removes the row when the server answers with
 * success. setListener has to run before setListData, because it creates the adapter that setData
 * fills.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.set.AllContactsActivity;
import com.pridatec.oneletter.adapter.ThreeFriendAdapter;
import com.pridatec.oneletter.base.BaseFragment;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.GroupBean;
import com.pridatec.oneletter.bean.GroupOneBean;
import com.pridatec.oneletter.bean.GroupThreeBean;
import com.pridatec.oneletter.bean.GroupTwoBean;
import com.pridatec.oneletter.dialog.BusinessCardDialog;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.view.MyDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * ColleagueFragment 同事 (三级数据)
 *
 */

public class ColleagueFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Only level-one rows are stored here; their descendants enter the adapter data when expand
     * inserts them.
     */
    private ArrayList<MultiItemEntity> directoryList = new ArrayList<>();
    private ThreeFriendAdapter mAdapter;
    @Override
    public void initView() {
        layoutView=inflater.inflate(R.layout.fragment_colleague,null);
    }

    @Override
    public void setListener() {

        mAdapter = new ThreeFriendAdapter(directoryList);
        // Four columns let level-three contacts share a row while headers span it fully.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 第三级条目占一格,其余占满一行
                return mAdapter.getItemViewType(position) == 2 ? 1 : manager.getSpanCount();
            }
        });
        recyContent.setAdapter(mAdapter);
        recyContent.setLayoutManager(manager);


        // Each case casts the item at position to the row type whose layout contains that child
        // id; a mismatch between id and row type would throw ClassCastException.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add://加号添加好友
                        GroupTwoBean twoBeanAdd = (GroupTwoBean) mAdapter.getData().get(position);
                        startActivity(new Intent(getActivity(), AllContactsActivity.class)
                                .putExtra("type", "add_group")
                                .putExtra("group_type", "1")
                                .putExtra("group_id", twoBeanAdd.getId()));
                        break;
                    case R.id.iv_del://删除好友分组
                        GroupTwoBean twoBeanDel = (GroupTwoBean) mAdapter.getData().get(position);
                        startActivity(new Intent(getActivity(), AllContactsActivity.class)
                                .putExtra("type", "del_group")
                                .putExtra("group_type", "1")
                                .putExtra("group_id", twoBeanDel.getId()));
                        break;
                    case R.id.rl_item://item
                        GroupThreeBean threeBean = (GroupThreeBean) mAdapter.getData().get(position);
                        showCardDialog(threeBean.getUser_id(), threeBean.getId());
                        break;
                }
            }
        });
        //删除联系人
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for the later dialog callback, request and response handler, which all
                // act on this index.
                selectPosition = position;
                showDelDialog();
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    public void setOthers() {

    }

    /**
     * 弹出名片对话框
     */
    private void showCardDialog(String user_id, String id) {
        BusinessCardDialog cardDialog = new BusinessCardDialog(getActivity(), user_id, id);
        cardDialog.show();
    }

    /**
     * Objects are converted to GroupBean by a JSON round trip. The empty view is shown only when
     * no groups arrived, and setData still runs first, so the old rows are cleared.
     */
    public void setListData(List<Object> listData) {
        List<GroupBean> list = new ArrayList<>();
        for (Object object : listData) {
            list.add(JsonPraise.jsonToObj(JsonPraise.objToJson(object), GroupBean.class));
        }
        setData(list);
        emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setData(List<GroupBean> list) {
        // Resetting the list makes every call a full replacement.
        directoryList.clear();
        for (int i = 0; i < list.size(); i++) {
            GroupOneBean lv0 = new GroupOneBean(list.get(i).getType(), list.get(i).getName());
            // A group with a null list is added as an empty header.
            if (list.get(i).getList() != null) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    GroupTwoBean lv1 = new GroupTwoBean(list.get(i).getList().get(j).getId(), list.get(i).getList().get(j).getName());
                    for (int k = 0; k < list.get(i).getList().get(j).getList().size(); k++) {
                        GroupThreeBean threeBean = new GroupThreeBean(list.get(i).getList().get(j).getList().get(k).getId(), list.get(i).getList().get(j).getList().get(k).getName());
                        threeBean.setAvatar(list.get(i).getList().get(j).getList().get(k).getAvatar());
                        // The id is turned into text, so an id of 0 becomes "0" for the check in
                        // deleteContacts.
                        threeBean.setUser_id(list.get(i).getList().get(j).getList().get(k).getUser_id() + "");
                        lv1.addSubItem(threeBean);
                    }
                    lv0.addSubItem(lv1);
                }
            }
            directoryList.add(lv0);
        }

        mAdapter.setNewData(directoryList);
        // The bound is re-read on each pass. Expanding row i inserts its children after it, so the
        // loop goes on to expand the inserted level-two rows and opens every level.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.expand(i);
        }
    }

    /**
     * Flat adapter index shared by the long-click handler, deleteContacts and httpResponse.
     */
    private int selectPosition;
    //删除好友
    private void deleteContacts() {
        GroupThreeBean threeBean = (GroupThreeBean) mAdapter.getData().get(selectPosition);

        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // An entry whose user_id is "0" is identified by id; any other entry is identified by
        // user_id. For example, user_id 0 with id 15 sends id=15, and user_id 42 sends user_id=42.
        if ("0".equals(threeBean.getUser_id()))
            builder.add("id", threeBean.getId());
        else
            builder.add("user_id", threeBean.getUser_id());

        builder.add("is_del", "1");

        // This request goes to editFriendData, and is_del=1 marks it as a deletion.
        Observable<BaseModel> data = RtRxOkHttp.getApiService().editFriendData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this,1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading state is cleared for every reply, including failures.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel baseModel = (BaseModel) info;
                    toastMsg(baseModel.info);
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        // The contact is removed from its parent's sub-items so that collapsing
                        // and expanding the parent does not restore it, and then from the flat
                        // data. If cp is -1, no parent was found and the row stays.
                        int cp=mAdapter.getParentPosition(mAdapter.getData().get(selectPosition));
                        if (cp != -1) {
                            ((GroupTwoBean)mAdapter.getData().get(cp)).removeSubItem((GroupThreeBean)mAdapter.getData().get(selectPosition));
                            mAdapter.getData().remove(selectPosition);
                            // Only the removed position is notified, so the adapter animates that
                            // single row.
                            mAdapter.notifyItemRemoved(selectPosition);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * 删除好友确认对话框
     */
    private void showDelDialog() {
        MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_del_friends, true, true, Gravity.BOTTOM);
        dialog.show();
        // 删除
        TextView tvDel = (TextView) dialog.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContacts();
                // The dialog closes at once; the result appears later as a toast from
                // httpResponse.
                dialog.dismiss();
            }
        });
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
