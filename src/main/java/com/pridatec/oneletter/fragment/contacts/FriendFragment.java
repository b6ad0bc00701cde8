/*
 * Shows the members of one contact group in a four-column grid and supports deleting them.
 * ContactsFragment feeds untyped member objects to setDataList. A tap opens the member's business
 * card, and a long press stores the position and shows a confirmation dialog. Confirming sends a
 * tag-1 delete request, and a successful reply removes that row. The add and delete icons open
 * AllContactsActivity for group editing with group type 4.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.set.AllContactsActivity;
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

public class FriendFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.empty_view)
    View emptyView;

    private ContactsContentAdapter contentAdapter;

    /**
     * Index of the last long-pressed member, used both to build the delete request and to remove
     * the row when the reply arrives. It is valid only if setDataList has not replaced the list in
     * the meantime.
     */
    private int selectPosition;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_friend, null);
    }

    @Override
    public void setListener() {
        // Starts empty. setDataList relies on contentAdapter, so it needs this method to have run
        // first.
        contentAdapter = new ContactsContentAdapter(R.layout.item_list_contacts_content, null);
        recyContent.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyContent.setAdapter(contentAdapter);

        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            showCardDialog(contentAdapter.getData().get(position).getUser_id(),contentAdapter.getData().get(position).getId());
        });
        //删除联系人
        contentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            selectPosition = position;
            showDelDialog();
            // True consumes the long press, so the tap listener does not also open the card.
            return true;
        });
    }

    @Override
    public void setOthers() {

    }

    @OnClick({R.id.iv_add, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(getActivity(), AllContactsActivity.class)
                        .putExtra("type", "add_group")
                        .putExtra("group_type", "4"));
                break;
            case R.id.iv_del:
                startActivity(new Intent(getActivity(), AllContactsActivity.class)
                        .putExtra("type", "del_group")
                        .putExtra("group_type", "4"));
                break;
        }
    }

    /**
     * Every element goes through a JSON round trip to become a MemberBean, since the shared reply
     * holds untyped objects. emptyView shows only when the result is empty.
     */
    public void setDataList(List<Object> listData) {
        List<MemberBean> list = new ArrayList<>();
        for(Object object:listData){
            list.add(JsonPraise.jsonToObj(JsonPraise.objToJson(object), MemberBean.class));
        }
        contentAdapter.setNewData(list);
        emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除联系人
     */
    private void deleteContacts() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // Example: user_id 0 with id 8 posts id=8 and is_del=1, while user_id 25 posts user_id=25
        // and is_del=1 and ignores the id.
        if (contentAdapter.getData().get(selectPosition).getUser_id() == 0) {    //通讯录中没有注册的联系人，使用id
            builder.add("id", contentAdapter.getData().get(selectPosition).getId() + "");
        } else {
            builder.add("user_id", contentAdapter.getData().get(selectPosition).getUser_id() + "");
        }
        builder.add("is_del", "1");
        Observable<BaseModel> data = RtRxOkHttp.getApiService().editFriendData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // On failure nothing but the loading indicator changes.
        if (isSuccess) {
            switch (tag) {
                case 1:     //删除联系人
                    BaseModel baseModel = (BaseModel) info;
                    // The toast shows the server text even when the code reports failure; only a
                    // success code removes the row and rechecks emptiness.
                    toastMsg(baseModel.info);
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        contentAdapter.remove(selectPosition);
                        emptyView.setVisibility(contentAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 显示名片
     * */
    private void showCardDialog(int user_id,int id){
        BusinessCardDialog cardDialog = new BusinessCardDialog(getActivity(), String.valueOf(user_id),String.valueOf(id));
        cardDialog.show();
    }

    private void showDelDialog() {
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_del_friends, true, true, Gravity.BOTTOM);
        dialog.show();

        TextView tvDel = (TextView) dialog.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent before the dialog is dismissed, and the grid changes
                // only once the reply arrives.
                deleteContacts();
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
