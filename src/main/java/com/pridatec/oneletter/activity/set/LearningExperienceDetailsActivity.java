/*
 * Screen for adding a study record or for showing and editing an existing one, then saving it to
 * the server. The 'sta' intent extra picks the mode: in edit mode the record with the 'id' extra
 * is fetched, and the reply fills the form and sets type; in add mode the form starts empty.
 * Education level and grade are chosen in a bottom dialog that reuses one adapter, and the
 * education choice sets type, shows or hides the college and major rows, and rebuilds the grade
 * list. Dates come from a picker whose range is rebuilt for each field. Save validates the form
 * and posts it, and both requests report back through httpResponse, told apart by their tag.
 */
package com.pridatec.oneletter.activity.set;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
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
import com.pridatec.oneletter.bean.ExperienceInfoBean;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.http.HttpRxListener;
import com.pridatec.oneletter.http.RtRxOkHttp;
import com.pridatec.oneletter.utils.ContactUtils;
import com.pridatec.oneletter.view.MyDialog;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

/**
 * 学习经历详情
 */

public class LearningExperienceDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.ll_my)
    MyLinearLayout llMy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_educational_background)
    TextView tvEducationalBackground;
    @BindView(R.id.rl_educational_background)
    RelativeLayout rlEducationalBackground;
    @BindView(R.id.et_school_name)
    EditText etSchoolName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.et_colleges_departments)
    EditText etCollegesDepartments;
    @BindView(R.id.et_major)
    EditText etMajor;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.et_classroom)
    EditText etClassroom;
    @BindView(R.id.rl_colleges_departments)
    RelativeLayout rlCollegesDepartments;
    @BindView(R.id.rl_major)
    RelativeLayout rlMajor;
    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;
    /**
     * Four beans with ids 1 to 4 in the order of educational; showBottomDialog turns the chosen id
     * into the type code sent to the server.
     */
    private List<ChooseBean> educationalData;
    private ChooseDataAdapter dataAdapter;
    private boolean addOrEdit;//添加or详情
    private String[] educational = {"大学", "高中", "初中", "小学"};
    private String[] primaryGrade = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    private String[] juniorMiddleGrade = {"初一", "初二", "初三"};
    private String[] highGrade = {"高一", "高二", "高三"};
    /**
     * Empty until a level other than the first is confirmed or a record of such a level is loaded;
     * setGradeData replaces its contents.
     */
    private List<ChooseBean> gradeData;
    private InputMethodManager inputManager;
    private SimpleDateFormat sdf;
    /**
     * Taken once in setListener, so every picker opens on the moment setListener ran, not on the
     * field's current text.
     */
    private Calendar selectedDate;
    private TimePickerView timerPickerView;
    /**
     * Education code '1' to '4', or empty until a level is confirmed or a record is loaded; '1'
     * adds the college and major fields to validation and to the posted form.
     */
    private String type = "";
    /**
     * Set only in edit mode, so in add mode submitStudy posts an empty id.
     */
    private String id = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_learning_experience_details);
        StatusbarUtil.setStatusBarColor(this, R.color.white);
        addOrEdit = getIntent().getBooleanExtra("sta", false);
        educationalData = new ArrayList<>();
        gradeData = new ArrayList<>();
    }

    @Override
    public void setListener() {
        // This dereferences bound views, so view binding must already have run when setListener is
        // called.
        llMy.setFitsSystemWindows(true);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The picker writes dates in this yyyy-MM-dd form, and the end-date case of onViewClicked
        // splits that text on '-'.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = Calendar.getInstance();
        dataAdapter = new ChooseDataAdapter(R.layout.item_list_choose_data, null);
        // Clears every flag and then marks the tapped row, so at most one bean is chosen in
        // whatever list the adapter holds; the flags live on the beans, so a reopened education
        // dialog still shows the last pick.
        dataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.gray_1fb4ac));
        // In edit mode the title is later replaced by the loaded school name; only add mode sets a
        // fixed title here.
        if (addOrEdit) {
            id = getIntent().getStringExtra("id");
            getStudyInfo();
        } else {
            tvTitle.setText("添加学习经历");
        }
        // Appends to educationalData without clearing it, so each call adds four more entries.
        setEducationalData();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_right, R.id.rl_start_time, R.id.rl_end_time, R.id.rl_educational_background, R.id.rl_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_right:
                // Checks stop at the first empty field and show a toast for it; passing the
                // education check also means type is set, because type and that text are always
                // written together.
                if (TextUtils.isEmpty(Utils.getText(tvEducationalBackground))) {
                    toastMsg("请选择学历");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(etSchoolName))) {
                    toastMsg("请输入学校名称");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(tvEducationalBackground))) {
                    toastMsg("请选择学历");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(tvStartTime))) {
                    toastMsg("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getText(tvEndTime))) {
                    toastMsg("请选择结束时间");
                    return;
                }
                if (type.equals("1")) {
                    if (TextUtils.isEmpty(Utils.getText(etCollegesDepartments))) {
                        toastMsg("请输入学院/院系");
                        return;
                    }
                    if (TextUtils.isEmpty(Utils.getText(etMajor))) {
                        toastMsg("请输入专业");
                        return;
                    }
                }
                if (TextUtils.isEmpty(Utils.getText(etClassroom))) {
                    toastMsg("请输入班级");
                    return;
                }
                submitStudy();
                break;
            case R.id.rl_start_time:
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The start picker's range begins on 1 January 1949 (Calendar month 0 is January)
                // and ends on 31 December ten years after the current year.
                initTimePicker(tvStartTime, 1949, 0, 1);
                timerPickerView.show(tvStartTime);
                break;
            case R.id.rl_end_time:
                if (tvStartTime.getText().toString().isEmpty()) {
                    toastMsg("请先选择开始时间");
                    return;
                }
                // Seeds the end picker from the start text. Example: 2015-08-31 gives year 2015,
                // month 7 (Calendar months count from 0) and day 32; the lenient Calendar rolls
                // that to 1 September 2015, so the end range begins the day after the start.
                String[] time = tvStartTime.getText().toString().split("-");
                int year = Integer.parseInt(time[0]);
                int month = Integer.parseInt(time[1]) - 1;
                int date = Integer.parseInt(time[2]) + 1;
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                initTimePicker(tvEndTime, year, month, date);
                timerPickerView.show(tvEndTime);
                break;
            case R.id.rl_educational_background:
                // Both dialogs reuse dataAdapter and swap in their own list, so the tap handler
                // set in setListener works on whichever list is open.
                showBottomDialog("选择学历", educationalData, tvEducationalBackground);
                break;
            // The grade list is filled when 高中, 初中 or 小学 is confirmed in the dialog or loaded.
            // For 大学 it is empty.
            case R.id.rl_grade:
                if (TextUtils.isEmpty(Utils.getText(tvEducationalBackground))) {
                    toastMsg("请先选择学历");
                    return;
                }
                showBottomDialog("选择年级", gradeData, tvGrade);
        }
    }

    //设置学历数据
    private void setEducationalData() {
        // The id is the index plus one, so 大学 gets 1 and 小学 gets 4, matching the type codes set in
        // showBottomDialog.
        for (int i = 0; i < educational.length; i++) {
            ChooseBean educationalBean = new ChooseBean();
            educationalBean.setId(i + 1);
            educationalBean.setContent(educational[i]);
            educationalBean.setChoose(false);
            educationalData.add(educationalBean);
        }
    }

    //设置年级数据
    private void setGradeData(String[] grade) {
        // Clearing first makes repeated calls replace the list instead of growing it.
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
     * 获取学习经历详情
     */
    private void getStudyInfo() {
        // Tag 1 sends the reply to the load branch of httpResponse.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<ExperienceInfoBean>> data = RtRxOkHttp.getApiService().getStudyInfo(builder.build());
        RtRxOkHttp.getInstance().createRtRx(data, this, 1);
    }

    /**
     * 提交学习经历
     */
    private void submitStudy() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        builder.add("type", type);
        builder.add("school_name", Utils.getText(etSchoolName));
        // court_name and subject_name are posted only for type '1'; other levels leave them out of
        // the body.
        if (type.equals("1")) {
            builder.add("court_name", Utils.getText(etCollegesDepartments));
            builder.add("subject_name", Utils.getText(etMajor));
        }
        builder.add("class_name", Utils.getText(etClassroom));
        builder.add("start_time", Utils.getText(tvStartTime));
        builder.add("end_time", Utils.getText(tvEndTime));
        Observable<BaseModel> data = RtRxOkHttp.getApiService().submitStudy(builder.build());
        // Tag 2 sends the reply to the save branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(data, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Loading is dismissed for every reply; when isSuccess is false nothing else happens.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<ExperienceInfoBean> baseModel = (BaseModel<ExperienceInfoBean>) info;
                    if (baseModel.code == Constant.HTTP_SUCCESS) {
                        tvTitle.setText(baseModel.data.getSchool_name());
                        // The type string is parsed as an int to look up the education label, so a
                        // non-numeric type throws NumberFormatException here.
                        tvEducationalBackground.setText(ContactUtils.getEducation(Integer.parseInt(baseModel.data.getType())));
                        etSchoolName.setText(baseModel.data.getSchool_name());
                        tvStartTime.setText(baseModel.data.getStart_time());
                        tvEndTime.setText(baseModel.data.getEnd_time());
                        etClassroom.setText(baseModel.data.getClass_name());
                        // type is copied from the record so that a later save posts the same
                        // level.
                        type = baseModel.data.getType();
                        if (baseModel.data.getType().equals("1")) {
                            rlCollegesDepartments.setVisibility(View.VISIBLE);
                            rlMajor.setVisibility(View.VISIBLE);
                            etCollegesDepartments.setText(baseModel.data.getCourt_name());
                            etMajor.setText(baseModel.data.getSubject_name());
                        }else {
                            rlCollegesDepartments.setVisibility(View.GONE);
                            rlMajor.setVisibility(View.GONE);
                            // Any type other than '1' rebuilds the grade choices: '2' gives the
                            // high-school grades, '3' the junior-middle grades, and anything else
                            // the primary grades.
                            setGradeData(type.equals("2") ? highGrade : type.equals("3") ? juniorMiddleGrade : primaryGrade);
                        }
                    } else {
                        toastMsg(baseModel.info);
                    }
                    break;
                case 2:
                    BaseModel submit = (BaseModel) info;
                    if (submit.code == Constant.HTTP_SUCCESS) {
                        // The activity finishes before the toast is shown; the server's info text
                        // is shown on both success and failure.
                        finish();
                        toastMsg(submit.info);
                    } else {
                        toastMsg(submit.info);
                    }
                    break;
            }
        }
    }

    //BottomDialog
    private void showBottomDialog(String title, final List<ChooseBean> data, final TextView textView) {
        // A new dialog is built on each call, but its list shows the shared dataAdapter with data
        // swapped in, so taps set the chosen flags on the beans of this list.
        final MyDialog dialog = new MyDialog(this, R.layout.dialog_choose_bottom, true, true, Gravity.BOTTOM);
        dialog.show();
        RecyclerView recyContent = (RecyclerView) dialog.findViewById(R.id.recy_content);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(dataAdapter);
        dataAdapter.setNewData(data);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the chosen bean's content into textView; if none is chosen the text is
                // left as it was and the dialog still closes. Only when the target is the
                // education view does the choice also reset the grade and switch the college and
                // major rows.
                for (ChooseBean chooseBean : data) {
                    if (chooseBean.isChoose()) {
                        textView.setText(chooseBean.getContent());
                        if (textView == tvEducationalBackground) {
                            // The first level sets type '1', shows the college and major rows and
                            // empties the grade text and list.
                            if (chooseBean.getId() == 1) {
                                rlCollegesDepartments.setVisibility(View.VISIBLE);
                                rlMajor.setVisibility(View.VISIBLE);
                                type = "1";
                                tvGrade.setText("");
                                gradeData.clear();
                            } else {
                                rlCollegesDepartments.setVisibility(View.GONE);
                                rlMajor.setVisibility(View.GONE);
                                // Other levels hide the college and major rows and empty their
                                // text, so values typed earlier are not validated or posted.
                                etCollegesDepartments.setText("");
                                etMajor.setText("");
                                tvGrade.setText("");

                                // setGradeData rebuilds gradeData from new beans, so a grade
                                // chosen earlier is dropped.
                                if (chooseBean.getId() == 2) {
                                    type = "2";
                                    setGradeData(highGrade);
                                }
                                if (chooseBean.getId() == 3) {
                                    type = "3";
                                    setGradeData(juniorMiddleGrade);
                                }
                                if (chooseBean.getId() == 4) {
                                    type = "4";
                                    setGradeData(primaryGrade);
                                }
                            }
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a new picker on each call and stores it in timerPickerView for the caller to show.
     * The lower bound is year, month and date; the upper bound is 31 December, ten years after the
     * current year for the start field or after the given year for the end field. Example: a start
     * of 2015-08-31 gives an end range from 1 September 2015 to 31 December 2025.
     */
    private void initTimePicker(final TextView view, int year, int month, int date) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, date);
        Calendar endDate = Calendar.getInstance();
        if (view == tvStartTime) {
            endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31);
        } else {
            endDate.set(year + 10, 11, 31);
        }
        timerPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = sdf.format(date);
                // A new start date clears the end date, because the end picker's range was derived
                // from the old start.
                if (view == tvStartTime) {
                    tvEndTime.setText("");
                }
                view.setText(time);
            }
        }).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒").setTitleText("选择日期")
                .setOutSideCancelable(false).setType(new boolean[]{true, true, true, false, false, false}).setDate(selectedDate).build();
        // getDialog can return null, so the full-width bottom layout and the slide animation are
        // applied only when the picker has a dialog.
        Dialog mDialog = timerPickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timerPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
