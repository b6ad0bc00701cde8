/*
 * Shows relatives in a four-column grid, opens a business card on tap, and deletes an entry after
 * a long press and a confirmation. setListener must run before setDataList, because it creates the
 * adapter that setDataList fills. A long press stores the row in selectPosition. Both the delete
 * request and its response read that field to choose the item to send and then remove. The empty
 * view is visible exactly when the adapter holds no items.
 */
package com.pridatec.oneletter.fragment.contacts.relatives;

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

public class RelativesListFragment extends BaseFragment implements HttpRxListener{

    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.empty_view)
    View emptyView;
    private ContactsContentAdapter contentAdapter;//亲友内容

    /**
     * Row chosen by the last long press. deleteFriend and the delete response both read it, so a
     * new long press between them changes which row is removed.
     */
    private int selectPosition;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_relatives_list, null);
    }

    @Override
    public void setListener() {
        // Starts with no data; setDataList fills it later.
        contentAdapter=new ContactsContentAdapter(R.layout.item_list_contacts_content,null);
        recyContent.setLayoutManager(new GridLayoutManager(getActivity(),4));
        recyContent.setAdapter(contentAdapter);

        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showCardDialog(contentAdapter.getData().get(position).getUser_id(),contentAdapter.getData().get(position).getId());
            }
        });
        //删除联系人
        contentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;
                showDelDialog();
                // Returning true consumes the long press so it does not also count as an item
                // click.
                return true;
            }
        });

    }

    @Override
    public void setOthers() {

    }

    /**
     * 名片
     */
    private void showCardDialog(int user_id,int id){
        BusinessCardDialog cardDialog = new BusinessCardDialog(getActivity(), String.valueOf(user_id), String.valueOf(id));
        cardDialog.show();
    }

    public void setDataList(List<Object> listData) {
        List<MemberBean> list = new ArrayList<>();
        // Each item, whatever its runtime type, is written to JSON and parsed back as a
        // MemberBean. An empty input gives an empty list.
        for (Object object : listData){
            list.add(JsonPraise.jsonToObj(JsonPraise.objToJson(object),MemberBean.class));
        }
        contentAdapter.setNewData(list);

        // An empty list shows the placeholder; one or more items hide it.
        emptyView.setVisibility(list.size()==0?View.VISIBLE:View.GONE);
    }

    private void deleteFriend(){
        showLoading();

        FormBody.Builder builder=new FormBody.Builder();
        // A user_id of 0 makes the record id identify the entry; any other user_id is sent in its
        // place. For example, user_id 0 with id 42 sends id=42.
        if (contentAdapter.getData().get(selectPosition).getUser_id() == 0) {
            builder.add("id",""+ contentAdapter.getData().get(selectPosition).getId());
        }else {
            builder.add("user_id",""+ contentAdapter.getData().get(selectPosition).getUser_id());
        }

        // The same edit endpoint receives is_del=1 alongside the identifier.
        builder.add("is_del","1");

        Observable<BaseModel> data = RtRxOkHttp.getApiService().editFriendData(builder.build());
        // Tag 1 routes the result to case 1 in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data,this,1);
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is dismissed on every response, success or failure.
        dismissLoading();
        if (isSuccess){
            switch (tag){
                case 1:
                    BaseModel baseModel = (BaseModel) info;
                    // The server message is shown even when code is not HTTP_SUCCESS.
                    toastMsg(baseModel.info);
                    if (baseModel.code == Constant.HTTP_SUCCESS){
                        // Removal uses the stored index, not the id, so the row must still sit at
                        // that index.
                        contentAdapter.remove(selectPosition);
                        emptyView.setVisibility(contentAdapter.getData().size()==0?View.VISIBLE:View.GONE);
                    }
                    break;
            }
        }
    }

    /**删除亲友弹窗*/
    private void showDelDialog(){
        final MyDialog dialog = new MyDialog(getActivity(),R.layout.dialog_del_friends, true, true, Gravity.BOTTOM);
        dialog.show();

        TextView tvDel = (TextView) dialog.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectPosition already holds the long-pressed row when the request is built.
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
