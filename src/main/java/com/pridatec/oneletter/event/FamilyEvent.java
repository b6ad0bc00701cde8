package com.pridatec.oneletter.event;

/**
 * 家庭
 *
 */
public class FamilyEvent {
}
