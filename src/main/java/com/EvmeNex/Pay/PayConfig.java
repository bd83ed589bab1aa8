package com.EvmeNex.Pay;

public class PayConfig
{
    /**
     * Values for PayType; each picks a payment SDK.
     */
    public static final int YH = 0;//有货SDK
    public static final int YD = 1;//移动
    public static final int LT = 2;//联通
    public static final int DX = 3;//电信 
    /**
     * Mutable, and DX by default; read once by EvmeNexPay's constructor.
     */
    public static int PayType = DX;
    
    public native static String getChargeType();
}
