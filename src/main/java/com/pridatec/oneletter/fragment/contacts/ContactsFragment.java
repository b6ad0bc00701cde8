/*
 * Hosts six contact-category tabs over a ViewPager and fills every category page from a single
 * friend-list request. setData builds the tabs and the child fragments in one fixed order. getData
 * sends the request with tag 1, and httpResponse hands the n-th group of the reply to the n-th
 * fragment. A fetch is scheduled 200 ms later from setOthers and from each onResume, and a
 * ContactsEvent on the EventBus triggers one at once.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.set.AllContactsActivity;
import com.pridatec.oneletter.adapter.MyPagerAdapter;
import com.pridatec.oneletter.base.BaseFragment;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.FriendListBean;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.view.EnhanceTabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    EnhanceTabLayout tablayout;

    private List<String> titleList;
    /**
     * Child fragments in tab order. httpResponse casts each slot to a fixed class, so this order
     * must match setData.
     */
    private List<Fragment> viewList;
    private MyPagerAdapter myPagerAdapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_contacts, null);

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // setData needs tablayout and viewpager already bound, and it fills viewList before any
        // reply can be handed out.
        setData();
        showLoading();
        new Handler().postDelayed(this::getData, 200);
    }

    private void getData(){
        Observable<BaseModel<List<FriendListBean>>> data = RtRxOkHttp.getApiService().getFriendListData();
        // Tag 1 is how httpResponse recognizes this friend-list reply.
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    /**
     * 刷新列表事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ContactsEvent event) {
        getData();
    }

    private void setData() {
        String[] titles = {"最近", "同事", "同学", "亲属", "好友", "同乡"};
        for (int i = 0; i < titles.length; i++) {
            titleList.add(titles[i]);
            tablayout.addTab(titles[i]);
        }
        viewList.add(new LatelyFragment());
        viewList.add(new ColleagueFragment());
        viewList.add(new ClassmateFragment());
        viewList.add(new RelativesFragment());
        viewList.add(new FriendFragment());
        viewList.add(new CountrymenFragment());

        myPagerAdapter = new MyPagerAdapter(getFragmentManager(), titleList, viewList);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout.getTabLayout()));
        // Six titles plus 5 gives a limit of 11, more than the six pages, so no page is destroyed
        // when swiping and each keeps the list it was given.
        viewpager.setOffscreenPageLimit(titles.length + 5);
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Dismissed before the success check, so loading also hides when the request fails.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:     //获取联系人分类列表
                    BaseModel<List<FriendListBean>> listBaseModel = (BaseModel<List<FriendListBean>>) info;
                    // The reply's data must hold at least six groups in tab order: group 0 goes to
                    // LatelyFragment and group 5 goes to CountrymenFragment. The size check only
                    // skips the case where setData has not yet filled viewList.
                    if (listBaseModel.code == Constant.HTTP_SUCCESS && viewList.size() > 0) {
                        ((LatelyFragment) viewList.get(0)).setDataList(listBaseModel.data.get(0).getList());
                        ((ColleagueFragment) viewList.get(1)).setListData(listBaseModel.data.get(1).getList());
                        ((ClassmateFragment) viewList.get(2)).setListData(listBaseModel.data.get(2).getList());
                        ((RelativesFragment) viewList.get(3)).setDataList(listBaseModel.data.get(3).getList());
                        ((FriendFragment) viewList.get(4)).setDataList(listBaseModel.data.get(4).getList());
                        ((CountrymenFragment) viewList.get(5)).setDataList(listBaseModel.data.get(5).getList());
                    }

                    break;
            }
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Opens AllContactsActivity without the type and group_type extras that the group pages
        // send.
        startActivity(new Intent(getActivity(), AllContactsActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        // Each resume shows loading and schedules a full refetch 200 ms later, so every page is
        // repopulated on every return.
        new Handler().postDelayed(this::getData, 200);
    }
}
