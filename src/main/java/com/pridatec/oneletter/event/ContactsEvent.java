package com.pridatec.oneletter.event;

/**
 * 通讯录更新
 */
public class ContactsEvent {
}
