package com.pridatec.oneletter.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.pridatec.oneletter.bean.ContactsBean;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ContactUtils {

    /**
     * Reads every phone number of the device contacts with its contact's name; a contact with
     * several numbers gives one bean per number.
     */
    public static List<ContactsBean> getAllContacts(Context context) {
        List<ContactsBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        while (cursor.moveToNext()) {
            ContactsBean bean = new ContactsBean();
            bean.name = cursor.getString(0);
            bean.phone = cursor.getString(1);
            bean.firstLetter = getFirstLetter(bean.name);
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * The upper-case first letter of the name's pinyin (or of the name itself); "#" when that is
     * not a letter A–Z.
     */
    private static String getFirstLetter(String name) {
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        String letter = (pinyin != null ? pinyin[0] : name).substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * The education level of a type code: 1 大学, 2 高中, 3 初中, 4 小学.
     */
    public static String getEducation(int type) {
        switch (type) {
            case 1:
                return "大学";
            case 2:
                return "高中";
            case 3:
                return "初中";
            case 4:
                return "小学";
            default:
                return "";
        }
    }
}
