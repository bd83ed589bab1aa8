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
    
    /**
     * The name of the PayType constant, for example DX gives "DX".
     */
    public static String getChargeType()
    {
        switch (PayType)
        {
            case YH: return "YH";
            case YD: return "YD";
            case LT: return "LT";
            default: return "DX";
        }
    }
}
