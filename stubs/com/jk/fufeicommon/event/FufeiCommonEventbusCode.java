/*
 * Stand-in for the maker's paid-common library (not served anywhere): the codes of its EventBus
 * messages.
 */
package com.jk.fufeicommon.event;

public class FufeiCommonEventbusCode {
    public static final int MINE_GOVIP = 1;
    public static final int MINE_BACK = 2;
    public static final int VIP_EXPIRED = 3;
    public static final int LOGIN_OVERDUE = 4;
    public static final int LOGIN_SUCCESS = 5;
}
