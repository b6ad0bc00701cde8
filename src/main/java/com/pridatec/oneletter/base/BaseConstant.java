/*
 * Shared constants: a request code, the page size, the storage folder names, the data-URI prefix
 * for uploaded base64 images, and string keys.
 */
package com.pridatec.oneletter.base;

/**常量类**/
public class BaseConstant {
	public static final int REQUESTCODE_01 = 1; //默认的返回码
	public static final int LIST_ROWS = 20; //每页显示记录数
	public static final String FILE_BASE = "OneLetter"; //默认的文件夹名称
    public static final String BASE64_IMG = "data:image/png;base64,"; //上传到后台的文件流数据格式
    /**
     * Held as a String, not as a number.
     */
    public static final String BASE64_IMG_MAXSIZE = "100"; //上传至后台图片的最大kb

    public static final String PORTRAIT = "portrait";


    public static final String ADD_GROUP = "add_group";//创建战队
    public static final String PERSONAL = "personal";//个人中心
    public static final String SHARE_CARD = "share_card";//分享名片
    public static final String  GROUP_TYPE = "group_type";
    public static final String  GROUP_ID = "group_id";
    public static final String  CHANGE_GROUP = "change_group";//修改战队
    public static final String  DEL_GROUP = "del_group";//删除战队、分组
    /**
     * Resolves to "OneLetter/audio".
     */
    public static final String  AUDIO = FILE_BASE + "/audio";  // 音频文件路径
}
