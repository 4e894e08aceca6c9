/*
 * Stand-in for the maker's billing plans, which are not rebuilt.
 */
package com.jk.fufeicommon.bean

class FufeiCommonPlanBean {
    class PlanData(val title: String)
}
