/*
 * Declares the server's HTTP endpoints as a Retrofit service interface, each method mapped to a
 * POST on a fixed path and returning an RxJava Observable that wraps the reply in BaseModel, for
 * one object, a list or no payload, or in BaseListModel for the list endpoints that use it.
 * Callers build each RequestBody themselves, and Retrofit sends it as given with no converter. A
 * request runs only when its Observable is subscribed. Methods without a parameter post an empty
 * body, and logout is the only one that passes its token in a header, named access-token, rather
 * than in a body.
 */
package com.pridatec.oneletter.http;

import com.pridatec.oneletter.base.BaseListModel;
import com.pridatec.oneletter.base.BaseModel;
import com.pridatec.oneletter.bean.AllFriendsListBean;
import com.pridatec.oneletter.bean.DynamicBean;
import com.pridatec.oneletter.bean.ExperienceInfoBean;
import com.pridatec.oneletter.bean.FriendListBean;
import com.pridatec.oneletter.bean.GroupBean;
import com.pridatec.oneletter.bean.JobInfoBean;
import com.pridatec.oneletter.bean.MobileBean;
import com.pridatec.oneletter.bean.TipsBean;
import com.pridatec.oneletter.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BaseApi {

    /**
     * 登录
     */
    @POST("/App/User/login")
    Observable<BaseModel<UserInfoBean>> login(@Body RequestBody body);

    /**
     * 退出登录接口
     */
    @POST("/App/User/logout")
    Observable<BaseModel> logout(@Header("access-token") String token);

    /**
     * 获取注册信息
     */
    @POST("/App/User/reg_code")
    Observable<BaseModel> getRegCode(@Body RequestBody body);

    /**
     * 注册提交
     */
    @POST("/App/User/reg")
    Observable<BaseModel<UserInfoBean>> register(@Body RequestBody body);

    /**
     * 获取找密信息
     */
    @POST("/App/User/retrieve_code")
    Observable<BaseModel> getRetrieveCode(@Body RequestBody body);

    /**
     * 找回密码提交
     */
    @POST("/App/User/retrieve")
    Observable<BaseModel<UserInfoBean>> retrieve(@Body RequestBody body);

    /**
     * 获取我的基本资料
     */
    @POST("/App/Member/set_default")
    Observable<BaseModel<UserInfoBean>> getMyData();

    /**
     * 获取我的名片
     */
    @POST("/App/Member/card_default")
    Observable<BaseModel<UserInfoBean>> getMyCard();

    /**
     * 获取商务场景
     */
    @POST("/App/Set/job_list")
    Observable<BaseListModel<JobInfoBean>> getJobList();

    /**
     * 创建商务场景
     */
    @POST("/App/Set/job_submit")
    Observable<BaseModel> jobSubmit(@Body RequestBody body);

    /**
     * 商务场景详情
     */
    @POST("/App/Set/job_info")
    Observable<BaseModel<JobInfoBean>> getJobInfo(@Body RequestBody body);

    /**
     * 商务场景提交
     */
    @POST("/App/Set/job_submit")
    Observable<BaseModel> submitJob(@Body RequestBody body);

    /**
     * 获取商务场景默认信息
     */
    @POST("/App/Set/job_default")
    Observable<BaseModel<TipsBean>> jobTips();

    /**
     * 获取情感经历
     */
    @POST("/App/Set/study_list")
    Observable<BaseListModel<ExperienceInfoBean>> getStudyList();

    /**
     * 创建情感经历
     */
    @POST("/App/Set/study_submit")
    Observable<BaseModel> studySubmit(@Body RequestBody body);

    /**
     * 情感经历详情
     */
    @POST("/App/Set/study_info")
    Observable<BaseModel<ExperienceInfoBean>> getStudyInfo(@Body RequestBody body);

    /**
     * 情感经历提交
     */
    @POST("/App/Set/study_submit")
    Observable<BaseModel> submitStudy(@Body RequestBody body);

    /**
     * 获取经历默认信息
     */
    @POST("/App/Set/study_default")
    Observable<BaseModel<TipsBean>> studyTips(@Body RequestBody body);

    /**
     * 获取动态列表
     */
    @POST("/App/Message/index")
    Observable<BaseModel<List<DynamicBean>>> getDynamicList(@Body RequestBody body);

    /**
     * 获取动态详情
     */
    @POST("/App/Message/detail")
    Observable<BaseModel<DynamicBean>> getDynamicInfo(@Body RequestBody body);

    /**
     * 修改基本资料
     */
    @POST("/App/Member/set_submit")
    Observable<BaseModel> memberSubmit(@Body RequestBody body);

    /**
     * 修改个人名片
     */
    @POST("/App/Member/card_submit")
    Observable<BaseModel> changeMyCard(@Body RequestBody body);

    /**
     * 分组获取好友列表
     */
    @POST("/App/Friend/friend_list")
    Observable<BaseModel<List<FriendListBean>>> getFriendListData();

    /**
     * 获取全部好友列表
     */
    @POST("/App/Friend/friend_all")
    Observable<BaseListModel<AllFriendsListBean>> getAllFriendsList(@Body RequestBody body);

    /**
     * 根据手机号获取好友基本信息
     */
    @POST("/App/Friend/get_user_info")
    Observable<BaseModel<UserInfoBean>> getUserInfoData(@Body RequestBody body);

    /**
     * 添加好友
     */
    @POST("/App/Friend/friend_add")
    Observable<BaseModel> submitAddFriendData(@Body RequestBody body);

    /**
     * 好友申请操作（同意/拒绝/删除）
     */
    @POST("/App/Message/operate")
    Observable<BaseModel> operationConfim(@Body RequestBody body);

    /**
     * 分组模式 添加好友(确认添加)
     */
    @POST("/App/Friend/group_add_friend")
    Observable<BaseModel> addFriend(@Body RequestBody body);

    /**
     * 获取好友基本资料
     */
    @POST("/App/Friend/get_user_base")
    Observable<BaseModel<UserInfoBean>> getUserInfo(@Body RequestBody body);

    /**
     * 获取分组数据
     */
    @POST("/App/Friend/group_list")
    Observable<BaseModel<List<GroupBean>>> getGroupData();

    /**
     * 手机、客服通话
     */
    @POST("/App/Friend/mobile_call")
    Observable<BaseModel> submitCallData(@Body RequestBody body);

    /**
     * 编辑常用电话选项获取
     */
    @POST("/App/Member/mobile_default")
    Observable<BaseListModel<MobileBean>> getMobileList();

    /**
     * 新增常用电话
     */
    @POST("/App/Member/mobile_submit")
    Observable<BaseModel> addMobiles(@Body RequestBody body);

    /**
     * 删除好友
     */
    @POST("/App/Friend/group_del_friend")
    Observable<BaseModel> delFriend(@Body RequestBody body);

    /**
     * 好友聊天
     */
    @POST("/App/Friend/im_talk")
    Observable<BaseModel> submitChatData(@Body RequestBody body);

    /**
     * 编辑好友信息提交
     */
    @POST("/App/Friend/friend_edit")
    Observable<BaseModel> editFriendData(@Body RequestBody body);

    /**
     * 编辑好友备注名
     */
    @POST("/App/Friend/friend_edit_name")
    Observable<BaseModel> editFriendName(@Body RequestBody body);

    /**
     * 通讯录导入
     */
    @POST("/App/Friend/book_import")
    Observable<BaseModel> submitPhoneBooksData(@Body RequestBody body);

    /**
     * 修改个人密码
     */
    @POST("/App/Member/password_change")
    Observable<BaseModel<UserInfoBean>> changePwd(@Body RequestBody body);

    /**
     * 修改登录手机号获取验证码
     */
    @POST("/App/Member/change_code")
    Observable<BaseModel> changePhoneCode(@Body RequestBody body);

    /**
     * 提交修改电话
     */
    @POST("/App/Member/change_submit")
    Observable<BaseModel> changePhone(@Body RequestBody body);

    /**
     * 获取OSS配置
     */
    @POST("/App/Other/get_token")
    Observable<BaseModel<String>> getOss(@Body RequestBody body);


}
