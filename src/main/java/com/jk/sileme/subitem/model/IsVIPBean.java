/*
 * Holds a single VIP flag; being a primitive boolean, it reads false unless set.
 */
package com.jk.sileme.subitem.model;

import java.io.Serializable;

public class IsVIPBean implements Serializable {

    public boolean vip;
}
