/*
 * Shows the device's contacts sorted by pinyin, with a letter side bar, and swaps in a second list
 * filtered by name while the search box has text. The import button uploads every contact as
 * name/phone JSON. Contacts are read and sorted on a background thread and passed to mHandler,
 * which refills dateList on the main thread. dateList is shared by the main adapter, the search
 * filter and the upload. initView must run before setListener and setOthers, since both use the
 * adapters and manager it creates. The server reply arrives in httpResponse with tag 1, and on
 * success the screen closes and a ContactsEvent is posted.
 */
package com.pridatec.oneletter.activity.friends;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.activity.BugAboutActivity;
import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.adapter.ContactsAdapter;
import com.pridatec.oneletter.adapter.SortContactsAdapter;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.ContactsBean;
import com.pridatec.oneletter.bean.PhoneBooksBean;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.utils.ContactUtils;
import com.pridatec.oneletter.utils.PinyinComparator;
import com.pridatec.oneletter.view.SideBar;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

public class MailListActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recy_content)
    RecyclerView recyclerView;
    @BindView(R.id.recy_search)
    RecyclerView recySearch;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Single store of the loaded contacts; the same instance is handed to mAdapter, so it is only
     * refilled, never reassigned.
     */
    private List<ContactsBean> dateList;
    private SortContactsAdapter mAdapter;
    /**
     * Kept as a field so the side bar listener can scroll the main list it is attached to.
     */
    private LinearLayoutManager manager;
    /**
     * Starts with null data and is given a fresh filtered list on each text change.
     */
    private ContactsAdapter searchAdapter;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The only message used: sent by setData with the sorted contact list as obj.
                case 0:
                    dismissLoading();
                    // Cleared and refilled rather than replaced, since mAdapter keeps a reference
                    // to this same list; on the main thread, where the list is read.
                    dateList.clear();
                    dateList.addAll((List<ContactsBean>) msg.obj);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_mail_list);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        dateList = new ArrayList<>();
        mAdapter = new SortContactsAdapter(this, dateList);
        manager = new LinearLayoutManager(this);
        searchAdapter = new ContactsAdapter(R.layout.item_list_contacts, null);
    }

    @Override
    public void setListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 is treated as no contact under that letter, and the list stays
                // where it is; otherwise the matching item is scrolled to the top with no offset.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        recySearch.setLayoutManager(new LinearLayoutManager(this));
        recySearch.setAdapter(searchAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text restores the full list and side bar; any text hides them and shows
                // the search results instead.
                if (EmptyUtil.isEmpty(etSearch)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                    recySearch.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                    recySearch.setVisibility(View.VISIBLE);
                    // Rebuilt from the full dateList on every change with a case-sensitive
                    // substring match on name, so "an" matches "Dan" but not "Anna".
                    List<ContactsBean> searchList = new ArrayList<>();
                    for (ContactsBean bean : dateList) {
                        if (bean.name.contains(Utils.getText(etSearch))) {
                            searchList.add(bean);
                        }
                    }
                    searchAdapter.setNewData(searchList);
                }
            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (searchAdapter.isShowSelect()) {
                    // The search list holds the same ContactsBean objects as dateList, so toggling
                    // isAdd here also changes the main list, which is why mAdapter is notified
                    // too. When selection is not shown, taps do nothing.
                    searchAdapter.getData().get(position).isAdd = !searchAdapter.getData().get(position).isAdd;
                    searchAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // A tap on a child view inside a row toggles the selection the same way as a tap on the
        // row itself.
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (searchAdapter.isShowSelect()) {
                    searchAdapter.getData().get(position).isAdd = !searchAdapter.getData().get(position).isAdd;
                    searchAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void setOthers() {
        tvTitle.setText("全部联系人");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("导入");
        tvRight.setTextColor(getResources().getColor(R.color.gray_3e424e));

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so the handler's notifyDataSetChanged
        // reaches the visible list.
        setData();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right:
                // Nothing is uploaded when no contacts were loaded; the user is told instead.
                if (dateList.size() == 0) {
                    toastMsg("无联系人信息");
                } else {
                    submitData();
                }

                break;
        }
    }


    private void submitData() {
        showLoading();

        // Each contact in dateList becomes one name/phone pair, whatever its isAdd flag.
        List<PhoneBooksBean> list = new ArrayList<>();
        for (ContactsBean bean : dateList) {
            list.add(new PhoneBooksBean(bean.name, bean.phone));
        }

        FormBody.Builder builder = new FormBody.Builder();
        // The whole list goes in a single form field as a JSON array.
        builder.add("str", JsonPraise.objToJson(list));

        Observable<BaseModel> data = RtRxOkHttp.getApiService().submitPhoneBooksData(builder.build());
        // Tag 1 identifies this request when the reply reaches httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }


    private void setData() {
        showLoading();
        new Thread() {
            public void run() {
                super.run();
                try {
                    // Reading the address book runs off the main thread; the sorted result is
                    // handed back as message 0.
                    List<ContactsBean> contactsData = filledData(ContactUtils.getAllContacts(MailListActivity.this));
                    mHandler.obtainMessage(0, contactsData).sendToTarget();
                } catch (final Exception e) {
                    e.printStackTrace();
                    // The error screen is started through runOnUiThread because this catch block
                    // runs on the worker thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            App.setBug(Log.getStackTraceString(e));
                            startActivity(new Intent(MailListActivity.this, BugAboutActivity.class));
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 根据拼音排序
     */
    private List<ContactsBean> filledData(List<ContactsBean> date) {
        // Sorts the given list in place and returns that same list.
        PinyinComparator pinyinComparator = new PinyinComparator();
        //根据拼音进行排序
        Collections.sort(date, pinyinComparator);
        return date;
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading indicator is dismissed on every reply; a failed request shows nothing
        // further.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel baseModel = (BaseModel) info;
                    toastMsg(baseModel.info);
                    // The server's message is shown for any successful reply, but only the success
                    // code closes the screen and notifies other listeners through ContactsEvent.
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        finish();
                        EventBus.getDefault().post(new ContactsEvent());
                    }
                    break;
            }
        }
    }
}
