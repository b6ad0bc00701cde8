/*
 * Screen that collects one education record and posts it before moving on to
 * WorkInformationActivity; for university it also asks for college and major. Choosing a level in
 * a bottom sheet sets type, shows or hides the university rows and fills the grade list, then
 * requests suggested values. A successful suggestion response starts a chain of confirm dialogs
 * that can fill the school, college, major and class fields one after another. Dates come from a
 * picker rebuilt on each tap, with the end date's range derived from the chosen start date. Both
 * network calls report to httpResponse, told apart by tag 1 (submit) and tag 2 (suggestions).
 */
package com.pridatec.oneletter.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.adapter.ChooseDataAdapter;
import com.pridatec.oneletter.base.BaseActivity;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.ChooseBean;
import com.pridatec.oneletter.bean.TipsBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.view.MyDialog;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

/**
 * 教育经历界面
 */

public class EducationExperienceActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.ll_my)
    MyLinearLayout llMy;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_educational_background)
    TextView tvEducationalBackground;
    @BindView(R.id.et_school_name)
    EditText etSchoolName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_colleges_departments)
    EditText etCollegesDepartments;
    @BindView(R.id.ll_colleges_departments)
    LinearLayout llCollegesDepartments;
    @BindView(R.id.et_major)
    EditText etMajor;
    @BindView(R.id.ll_major)
    LinearLayout llMajor;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.et_classroom)
    EditText etClassroom;
    /**
     * Turned into ChooseBeans with id index+1, so 大学 is 1 and 小学 is 4; the level sheet's confirm
     * copies that id into type.
     */
    private String[] educational = new String[]{"大学", "高中", "初中", "小学"};
    /**
     * Grade label sets loaded into gradeData by setGradeData when 高中, 初中 or 小学 is confirmed.
     */
    private String[] primaryGrade = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    private String[] juniorMiddleGrade = new String[]{"初一", "初二", "初三"};
    private String[] highGrade = new String[]{"高一", "高二", "高三"};
    /**
     * Both lists are served by the one dataAdapter: showBottomDialog swaps whichever list is
     * opened into it, so the choose flags a user sets stay on these beans after the sheet closes.
     */
    private List<ChooseBean> educationalData;
    private List<ChooseBean> gradeData;
    private ChooseDataAdapter dataAdapter;
    private TipsBean tipsBean;
    /**
     * type is -1 until a level is confirmed, then 1 to 4; bt_next refuses to submit while it is
     * -1, and both requests send it as the type form field.
     */
    private int type = -1;
    /**
     * Step counter for the suggestion dialog chain: httpResponse sets it to 1 before the
     * school-name dialog, and each accepted dialog that opens another advances it by one.
     */
    private int position = 0;

    private InputMethodManager inputManager;//软键盘管理器
    private TimePickerView timerPickerView;
    /**
     * The tv_end_time case splits this text on '-' into year, month and day, so the pattern and
     * that parsing must stay in step.
     */
    private SimpleDateFormat sdf;
    /**
     * Set once to the current time and given to every picker as the date it opens on.
     */
    private Calendar selectedDate;
    @Override
    public void initView() {
        setContentView(R.layout.activity_education_experience);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void setListener() {
        llMy.setFitsSystemWindows(true);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = Calendar.getInstance();
        // Created with no data; showBottomDialog supplies the list each time a sheet opens.
        dataAdapter = new ChooseDataAdapter(R.layout.item_list_choose_data, null);
        dataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every bean in the adapter's current list is unmarked before the
                // tapped one is marked, so at most one item per list is chosen. The position
                // parameter here shadows the field of the same name.
                for (ChooseBean chooseBean : dataAdapter.getData()) {
                    chooseBean.setChoose(false);
                }
                dataAdapter.getData().get(position).setChoose(true);
                dataAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void setOthers() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("跳过");
        // Both lists are created once and only refilled later; gradeData stays empty until 高中, 初中
        // or 小学 is confirmed.
        educationalData = new ArrayList<>();
        gradeData = new ArrayList<>();
        setEducationalData();

    }

    @OnClick({R.id.iv_title_left, R.id.tv_right, R.id.tv_educational_background, R.id.tv_start_time, R.id.tv_end_time,
            R.id.tv_grade, R.id.bt_next})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right:
                intent = new Intent(this, WorkInformationActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_educational_background:
                showBottomDialog("选择学历", educationalData, tvEducationalBackground);
                break;
            case R.id.tv_start_time:
                // Hides the keyboard so it does not cover the picker; the picker is rebuilt on
                // each tap because its range depends on the field it serves.
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Start dates range from 1 January 1949 (month 0 is January in Calendar) to 31
                // December ten years after the current year.
                initTimePicker(tvStartTime, 1949, 0, 1);
                timerPickerView.show(tvStartTime);
                break;
            case R.id.tv_end_time:
                if (tvStartTime.getText().toString().isEmpty()) {
                    toastMsg("请先选择开始时间");
                    return;
                }
                // Parses the yyyy-MM-dd start text into the picker's lower bound: month minus one
                // because Calendar months start at 0, and day plus one so the end is at least a
                // day after the start. For 2020-01-31 this calls set(2020, 0, 32), which the
                // lenient Calendar rolls to 1 February 2020.
                String[] times = tvStartTime.getText().toString().split("-");
                int year=Integer.parseInt(times[0]);
                int month=Integer.parseInt(times[1])-1;
                int date=Integer.parseInt(times[2])+1;
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                initTimePicker(tvEndTime, year, month, date);
                timerPickerView.show(tvEndTime);
                break;
            case R.id.tv_grade:
                // The grade list depends on the level, because the level's confirm is what fills
                // gradeData.
                if (TextUtils.isEmpty(Utils.getText(tvEducationalBackground))){
                    toastMsg("请先选择学历");
                    return;
                }
                showBottomDialog("选择年级", gradeData, tvGrade);
                break;
            case R.id.bt_next:
                // Checks run in screen order and stop at the first gap, so one message is shown
                // per tap.
                if (type==-1){
                    toastMsg("请选择教育学历");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(etSchoolName))) {
                    toastMsg("请输入学校名称");
                    return;
                }
                if (tvStartTime.getText().toString().isEmpty()) {
                    toastMsg("请选择开始时间");
                    return;
                }
                if (tvEndTime.getText().toString().isEmpty()) {
                    toastMsg("请选择结束时间");
                    return;
                }

                // College and major are required only for university (type 1), the only level
                // whose rows are visible.
                if (type==1){
                    if (TextUtils.isEmpty(Utils.getText(etCollegesDepartments))){
                        toastMsg("请输入学院/院系");
                        return;
                    }
                    if (TextUtils.isEmpty(Utils.getText(etMajor))){
                        toastMsg("请输入专业");
                        return;
                    }
                }

                if (TextUtils.isEmpty(Utils.getText(etClassroom))) {
                    toastMsg("请输入班级");
                    return;
                }
                studySubmit();
                break;
        }
    }


    /**
     * 提交教育信息
     */
    private void studySubmit() {
        // The loading indicator is dismissed in httpResponse when the result arrives.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        // start_time and end_time carry the yyyy-MM-dd text written by the pickers.
        builder.add("type", type + "");
        builder.add("school_name", Utils.getText(etSchoolName));
        builder.add("class_name", Utils.getText(etClassroom));
        builder.add("start_time", Utils.getText(tvStartTime));
        builder.add("end_time", Utils.getText(tvEndTime));
        // court_name and subject_name are sent only for university, matching the check in
        // onViewClicked.
        if (type==1){
            builder.add("court_name",Utils.getText(etCollegesDepartments));
            builder.add("subject_name",Utils.getText(etMajor));
        }
        Observable<BaseModel> data = RtRxOkHttp.getApiService().studySubmit(builder.build());
        // Tag 1 routes the result to the submit branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    /**
     * 获取建议值
     */
    private void studyTips() {
        // Asks for suggested values for the current type; the reply arrives in httpResponse under
        // tag 2.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", type + "");
        Observable<BaseModel<TipsBean>> data = RtRxOkHttp.getApiService().studyTips(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for both tags, so it also runs after a suggestion request, which showed no loading
        // first.
        dismissLoading();
        if (isSuccess) {
            BaseModel baseModel;
            BaseModel<TipsBean> tipsBeanBaseModel;
            switch (tag) {
                case 1:
                    baseModel = (BaseModel) info;
                    // On success the server message is shown and the flow moves to
                    // WorkInformationActivity, closing this screen; on any other code only the
                    // message is shown and the user stays here.
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        toastMsg(baseModel.info);
                        Intent intent = new Intent(this, WorkInformationActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        toastMsg(baseModel.info);
                    }
                    break;
                case 2:
                    tipsBeanBaseModel = (BaseModel<TipsBean>) info;
                    if (tipsBeanBaseModel.code == Constant.HTTP_SUCCESS) {
                        // Kept in a field because the dialog chain reads the later suggestions
                        // from it after each acceptance.
                        tipsBean = tipsBeanBaseModel.data;
                        // The chain starts only when a school name is suggested; otherwise no
                        // suggestion dialog is shown at all.
                        if (!TextUtils.isEmpty(tipsBean.getSchool_name())) {
                            position = 1;
                            showTipsDialog(etSchoolName, tipsBean.getSchool_name());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 设置教育历史
     */
    private void setEducationalData() {
        // Ids start at 1, matching the values compared in the level sheet's confirm.
        for (int i = 0; i < educational.length; i++) {
            ChooseBean educationalBean = new ChooseBean();
            educationalBean.setId(i + 1);
            educationalBean.setContent(educational[i]);
            educationalBean.setChoose(false);
            educationalData.add(educationalBean);
        }
    }

    /**
     * 设置年级
     */
    private void setGradeData(String[] grade) {
        // Cleared first so that switching levels replaces the grades instead of appending to them,
        // and every grade starts unchosen.
        gradeData.clear();
        for (int i = 0; i < grade.length; i++) {
            ChooseBean gradeBean = new ChooseBean();
            gradeBean.setId(i + 1);
            gradeBean.setContent(grade[i]);
            gradeBean.setChoose(false);
            gradeData.add(gradeBean);
        }
    }

    /**
     * 显示提示框
     */
    private void showTipsDialog(EditText view, String content) {
        // Each call opens a new dialog. Accepting writes content into view and may open the next
        // dialog, while cancel only closes it, which ends the chain.
        MyDialog dialog = new MyDialog(this, R.layout.dialog_tips, true, true, Gravity.CENTER);
        dialog.show();
        TextView content1 = (TextView) dialog.findViewById(R.id.tv_content1);
        TextView content2 = (TextView) dialog.findViewById(R.id.tv_content2);
        content2.setText(content);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView ok = (TextView) dialog.findViewById(R.id.tv_yes);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before any next dialog opens, so each accepted suggestion is kept even
                // if a later one is refused.
                view.setText(content);

                // For university the chain runs school, college, major, class; for other levels it
                // runs school then class. It stops at the first empty suggestion: with type 1 and
                // an empty court name, it ends after the school even if subject and class names
                // exist, because position stays 1 and no other branch matches.
                if (type==1){
                    if (position == 1 && !TextUtils.isEmpty(tipsBean.getCourt_name())) {
                        position++;
                        showTipsDialog(etCollegesDepartments,tipsBean.getCourt_name());
                    } else if (position == 2 && !TextUtils.isEmpty(tipsBean.getSubject_name())) {
                        position++;
                        showTipsDialog(etMajor,tipsBean.getSubject_name());
                    } else if (position == 3 && !TextUtils.isEmpty(tipsBean.getClass_name())) {
                        position++;
                        showTipsDialog(etClassroom,tipsBean.getClass_name());
                    }
                }else {
                    if (position == 1 && !TextUtils.isEmpty(tipsBean.getClass_name())) {
                        position++;
                        showTipsDialog(etClassroom,tipsBean.getClass_name());
                    }
                }
                // The current dialog is dismissed only after any next dialog has been opened.
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示选择框
     */
    private void showBottomDialog(String title, final List<ChooseBean> data, final TextView textView) {
        // The shared dataAdapter is attached to this sheet's list and handed data, so the same
        // adapter serves both the level sheet and the grade sheet.
        final MyDialog dialog = new MyDialog(this, R.layout.dialog_choose_bottom, true, true, Gravity.BOTTOM);
        dialog.show();
        RecyclerView recy_content = (RecyclerView) dialog.findViewById(R.id.recy_content);
        recy_content.setLayoutManager(new LinearLayoutManager(this));
        recy_content.setAdapter(dataAdapter);
        dataAdapter.setNewData(data);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the chosen bean's text to textView; if none is chosen nothing is written,
                // but the suggestion request below still runs.
                for (ChooseBean chooseBean : data) {
                    if (chooseBean.isChoose()) {
                        textView.setText(chooseBean.getContent());
                        // Only the level sheet changes type and the form layout; the grade sheet
                        // just sets text.
                        if (textView == tvEducationalBackground) {
                            if (chooseBean.getId() == 1) {//大学
                                llCollegesDepartments.setVisibility(View.VISIBLE);
                                llMajor.setVisibility(View.VISIBLE);
                                type = 1;
                                // The grade is cleared on every level change, since a grade picked
                                // for the old level may not belong to the new one.
                                tvGrade.setText("");
                            } else {
                                llCollegesDepartments.setVisibility(View.GONE);
                                llMajor.setVisibility(View.GONE);
                                // The hidden university fields are emptied, so text typed for a
                                // university record does not remain after the user switches to
                                // another level.
                                etCollegesDepartments.setText("");
                                etMajor.setText("");
                                tvGrade.setText("");
                                if (chooseBean.getId() == 2) {//高中
                                    type = 2;
                                    setGradeData(highGrade);
                                }
                                if (chooseBean.getId() == 3) {//初中
                                    type = 3;
                                    setGradeData(juniorMiddleGrade);
                                }
                                if (chooseBean.getId() == 4) {//小学
                                    type = 4;
                                    setGradeData(primaryGrade);
                                }

                            }
                        }

                    }
                }
                // Runs after every confirm, including the grade sheet's, and sends whatever type
                // holds at that moment.
                studyTips();
                dialog.dismiss();
            }
        });
    }


    /**
     * 初始化时间选择器
     */
    private void initTimePicker(TextView view, int year, int month, int date) {//Dialog 模式下，在底部弹出
        // startDate is the earliest selectable day; a day or month past its range rolls over into
        // the next month or year.
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, date);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is 31 December (month 11): ten years after the current year for the
        // start picker, ten years after the start year for the end picker. For example, a start of
        // 2020-01-31 allows end dates up to 2030-12-31.
        if (view==tvStartTime){
            endDate.set(endDate.get(Calendar.YEAR)+10, 11, 31);
        }else {
            endDate.set(year+10, 11, 31);
        }
        timerPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                    final String time = sdf.format(date);
                    // A new start date clears the end date, because the end picker's range was
                    // derived from the old start.
                    if (view==tvStartTime){
                        tvEndTime.setText("");
                    }
                    // Written as yyyy-MM-dd through sdf, the form the tv_end_time case and
                    // studySubmit read back.
                    view.setText(time);

            }
        })
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText("选择日期")
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .build();


        // The dialog is adjusted only when getDialog returns one: its container is stretched to
        // full width, pinned to the bottom and given the slide animation.
        Dialog mDialog = timerPickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timerPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
}
