package com.pridatec.oneletter.event;

/**
 * 动态
 *
 */

public class DynamicEvent {
}
