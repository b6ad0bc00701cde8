/*
 * Shows the relatives section as a two-page ViewPager, a list page and a family-tree page,
 * switched either by swiping or by the two header tabs. Selecting a page restyles both tabs and
 * changes which header controls are visible: the list controls on page 0, the edit toggle on page
 * 1. The edit toggle rewrites the family web address stored in App with the current token and
 * posts a FamilyEvent on the default EventBus. setDataList passes its data straight to page 0, so
 * the page order built in setListener must keep the list page first.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.activity.set.AllContactsActivity;
import com.pridatec.oneletter.adapter.MyPagerAdapter;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.base.BaseFragment;
import com.pridatec.oneletter.event.FamilyEvent;
import com.pridatec.oneletter.fragment.contacts.relatives.RelativesFamilyTreeFragment;
import com.pridatec.oneletter.fragment.contacts.relatives.RelativesListFragment;
import com.pridatec.oneletter.http.HttpRxListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲属
 */

public class RelativesFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.tv_family_tree)
    TextView tvFamilyTree;
    @BindView(R.id.ll_list)
    RelativeLayout llList;
    @BindView(R.id.tv_family_edit)
    TextView tvFamilyEdit;

    /**
     * Pages in display order; index 0 must remain the RelativesListFragment, because setDataList
     * casts it to that type.
     */
    private List<Fragment> viewList;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Edit mode of the family tree; starts false and only tv_family_edit flips it.
     */
    private boolean isEdit = false;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_relatives, null);
        // Created here and filled in setListener, so initView must run first or the add calls
        // there fail on null.
        viewList = new ArrayList<>();
    }

    @Override
    public void setListener() {
        viewList.add(new RelativesListFragment());
        viewList.add(new RelativesFamilyTreeFragment());
        // The child fragment manager ties the two pages to this fragment's lifecycle rather than
        // the activity's.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), viewList);
        viewpager.setAdapter(myPagerAdapter);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch sets the text color and background of both tabs, so the result is
                // complete whatever page was shown before.
                switch (position) {
                    case 0:
                        llList.setVisibility(View.VISIBLE);
                        tvFamilyEdit.setVisibility(View.GONE);
                        tvList.setTextColor(getResources().getColor(R.color.white));
                        tvList.setBackgroundResource(R.drawable.bg_left_relatives_choose);
                        tvFamilyTree.setTextColor(getResources().getColor(R.color.black));
                        tvFamilyTree.setBackgroundResource(R.drawable.bg_right_relatives_unchoose);
                        break;
                    case 1:
                        llList.setVisibility(View.GONE);
                        tvFamilyEdit.setVisibility(View.VISIBLE);
                        tvList.setTextColor(getResources().getColor(R.color.black));
                        tvList.setBackgroundResource(R.drawable.bg_left_relatives_unchoose);
                        tvFamilyTree.setTextColor(getResources().getColor(R.color.white));
                        tvFamilyTree.setBackgroundResource(R.drawable.bg_right_relatives_choose);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewpager.setCurrentItem(0);
    }

    @Override
    public void setOthers() {
    }


    /**
     * One handler serves all five ids and acts on the clicked view's id.
     */
    @OnClick({R.id.tv_list, R.id.tv_family_tree, R.id.iv_add, R.id.iv_del, R.id.tv_family_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_list:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_family_tree:
                viewpager.setCurrentItem(1);
                break;
            case R.id.iv_add:
                // iv_add and iv_del both open AllContactsActivity with group_type 3; only the type
                // extra differs, add_group versus del_group.
                startActivity(new Intent(getActivity(), AllContactsActivity.class).putExtra("type", "add_group").putExtra("group_type", "3"));
                break;
            case R.id.iv_del:
                startActivity(new Intent(getActivity(), AllContactsActivity.class).putExtra("type", "del_group").putExtra("group_type", "3"));
                break;
            case R.id.tv_family_edit:
                // Each press flips isEdit, swaps the label and stores the family address with the
                // current token, adding edit=1 only when entering edit mode; the event is posted
                // in both directions.
                if (isEdit) {
                    isEdit = false;
                    tvFamilyEdit.setText("编辑");
                    App.getInstance().setWebFamily("https://app-server.example/App/Webview/family?token=" + App.getInstance().getToken());
                } else {
                    isEdit = true;
                    tvFamilyEdit.setText("完成");
                    App.getInstance().setWebFamily("https://app-server.example/App/Webview/family?token=" + App.getInstance().getToken() + "&edit=1");
                }
                EventBus.getDefault().post(new FamilyEvent());
                break;
        }
    }

    /**
     * Valid only after setListener has filled viewList; before that, get(0) fails on an empty
     * list.
     */
    public void setDataList(List<Object> listData) {
        ((RelativesListFragment) viewList.get(0)).setDataList(listData);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // No request tag is handled here; a reply only dismisses the loading indicator.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
