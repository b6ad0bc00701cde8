/*
 * Shows a four-column grid of members, opens a business-card dialog on tap and deletes a member
 * after a confirmation on long press. The list arrives from outside through setDataList, which
 * converts each raw object into a MemberBean. A long press stores the row index in selectPosition,
 * showDelDialog asks for confirmation, deleteFriend sends the request with tag 1, and httpResponse
 * removes that same index once the server reports success. setListener must run before
 * setDataList, because setDataList uses contentAdapter, which setListener creates.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.adapter.ContactsContentAdapter;
import com.pridatec.oneletter.base.BaseFragment;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.colleague.MemberBean;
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
 * 最近
 */

public class LatelyFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.empty_view)
    View emptyView;

    private ContactsContentAdapter contentAdapter;
    /**
     * Row index from the last long press; both the delete request and the row removal after the
     * reply read it, so it must still point at the same row in between.
     */
    private int selectPosition;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_lately, null);
    }

    @Override
    public void setListener() {
        // Starts with no data; setDataList supplies the rows later.
        contentAdapter = new ContactsContentAdapter(R.layout.item_list_contacts_content, null);
        recyContent.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyContent.setAdapter(contentAdapter);
        //查看联系人
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the user id and the record id go to the dialog, converted to strings.
                showCardDialog(contentAdapter.getData().get(position).getUser_id(), contentAdapter.getData().get(position).getId());
            }
        });
        //删除联系人
        contentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;
                showDelDialog();
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override
    public void setOthers() {
    }

    private void showCardDialog(int user_id, int id) {
        BusinessCardDialog cardDialog = new BusinessCardDialog(getActivity(), String.valueOf(user_id), String.valueOf(id));
        cardDialog.show();
    }

    public void setDataList(List<Object> listData) {
        List<MemberBean> list = new ArrayList<>();
        for (Object object : listData) {
            // Each element is serialized to JSON and parsed back as MemberBean, so the caller may
            // pass any object type whose JSON fields match MemberBean.
            list.add(JsonPraise.jsonToObj(JsonPraise.objToJson(object), MemberBean.class));
        }
        contentAdapter.setNewData(list);

        // An empty input list shows the placeholder; one or more entries hide it.
        emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    //删除联系人
    private void deleteFriend() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // When user_id is 0 the request names the row by its record id instead; for example
        // user_id 0 and id 15 sends id=15, while user_id 42 sends user_id=42, each with is_del=1.
        if (contentAdapter.getData().get(selectPosition).getUser_id() == 0) {
            builder.add("id", contentAdapter.getData().get(selectPosition).getId() + "");
        } else {
            builder.add("user_id", contentAdapter.getData().get(selectPosition).getUser_id() + "");
        }
        builder.add("is_del", "1");
        Observable<BaseModel> data = RtRxOkHttp.getApiService().editFriendData(builder.build());
        // Tag 1 routes the reply to the delete branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, LatelyFragment.this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is dismissed for every reply, including failures, before the
        // result is checked.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel baseModel = (BaseModel) info;
                    // The server message is shown whether or not the code signals success.
                    toastMsg(baseModel.info);
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        // The row is removed by its stored index, not by its id, and the
                        // placeholder is then recomputed from the remaining count.
                        contentAdapter.remove(selectPosition);
                        emptyView.setVisibility(contentAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
        }
    }

    //删除好友
    private void showDelDialog() {
        // The delete starts only from tv_del, and the dialog closes as soon as the request is
        // sent, without waiting for the reply.
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_del_friends, true, true, Gravity.BOTTOM);
        dialog.show();
        TextView tvDel = (TextView) dialog.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFriend();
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
