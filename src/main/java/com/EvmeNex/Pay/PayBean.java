/*
 * Describes one catalogue item: its payID, display name, price as text, one code each for YD, LT
 * and DX, four reserved codes, and whether it can be bought again. The seven-argument constructor
 * leaves the reserved codes null, and the ten-argument one leaves repeatPay false. equals and
 * hashCode use only payID, so two beans with the same payID but different names, prices or codes
 * count as the same key in hash sets and maps.
 */
package com.EvmeNex.Pay;

public class PayBean
{
    /**
     * Key used by GetPayBeanByPayID, equals and hashCode. Changing it with setPayID while the bean
     * sits in a hash set or map leaves it stored under its old hash.
     */
    String payID;
    String payName;
    /**
     * Kept as text, for example "1500", and never parsed here.
     */
    String payPrice;
    String payIDForYD;
    String payIDForLT;
    /**
     * PaySDKDX.pay sends this as toolsAlias.
     */
    String payIDForDX;
    String payIDForReserved1;
    String payIDForReserved2;
    String payIDForReserved3;
    String payIDForReserved4;  
    boolean repeatPay;//true为在游戏中可以重复购买，false为在游戏中只能购买一次
    
    /**
     * Used for every catalogue entry in EvmeNexPay; the four reserved codes stay null.
     */
    public PayBean(String payID, String payName, String payPrice, String payIDForYD, String payIDForLT, String payIDForDX, boolean repeatPay)
    {
        this.payID = payID;
        this.payName = payName;
        this.payPrice = payPrice;
        this.payIDForYD = payIDForYD;
        this.payIDForLT = payIDForLT;
        this.payIDForDX = payIDForDX;
        this.repeatPay = repeatPay;
    }
    
    /**
     * Sets the four reserved codes but not repeatPay, which stays at its default of false.
     */
    public PayBean(String payID, String payName, String payPrice, String payIDForYD, String payIDForLT, String payIDForDX,
    		String payIDForReserved1, String payIDForReserved2, String payIDForReserved3, String payIDForReserved4)
    {
        this.payID = payID;
        this.payName = payName;
        this.payPrice = payPrice;
        this.payIDForYD = payIDForYD;
        this.payIDForLT = payIDForLT;
        this.payIDForDX = payIDForDX;        
        
        this.payIDForReserved1 = payIDForReserved1;
        this.payIDForReserved2 = payIDForReserved2;
        this.payIDForReserved3 = payIDForReserved3;
        this.payIDForReserved4 = payIDForReserved4;
    }   
    
    public String getPayID()
    {
        return payID;
    }

    public void setPayID(String payID)
    {
        this.payID = payID;
    }

    public String getPayName()
    {
        return payName;
    }

    public void setPayName(String payName)
    {
        this.payName = payName;
    }
    
    public String getPayPrice()
    {
        return payPrice;
    }

    public void setPayPrice(String payPrice)
    {
        this.payPrice = payPrice;
    }
    
    public String getPayIDForYD()
    {
        return payIDForYD;
    }

    public void setPayIDForYD(String payIDForYD)
    {
        this.payIDForYD = payIDForYD;
    }
    
    public String getPayIDForLT()
    {
        return payIDForLT;
    }

    public void setPayIDForLT(String payIDForLT)
    {
        this.payIDForLT = payIDForLT;
    }
    
    public String getPayIDForDX()
    {
        return payIDForDX;
    }

    public void setPayIDForDX(String payIDForDX)
    {
        this.payIDForDX = payIDForDX;
    }
    
    public String getPayIDForReserved1()
    {
        return payIDForReserved1;
    }

    public void setPayIDForReserved1(String payIDForReserved1)
    {
        this.payIDForReserved1 = payIDForReserved1;
    }
    
    public String getPayIDForReserved2()
    {
        return payIDForReserved2;
    }

    public void setPayIDForReserved2(String payIDForReserved2)
    {
        this.payIDForReserved2 = payIDForReserved2;
    }
    
    public String getPayIDForReserved3()
    {
        return payIDForReserved3;
    }

    public void setPayIDForReserved3(String payIDForReserved3)
    {
        this.payIDForReserved3 = payIDForReserved3;
    }

    public String getPayIDForReserved4()
    {
        return payIDForReserved4;
    }

    public void setPayIDForReserved4(String payIDForReserved4)
    {
        this.payIDForReserved4 = payIDForReserved4;
    }
    
    public boolean isRepeatPay()
    {
		return repeatPay;
	}

	public void setRepeatPay(boolean repeatPay)
	{
		this.repeatPay = repeatPay;
	}

	/**
	 * Leaves out the four reserved codes.
	 */
	@Override
    public String toString()
    {
        return "PayBean [payID=" + payID + ", payName=" + payName + ", payPrice=" + payPrice
            + ", payIDForYD=" + payIDForYD + ", payIDForLT=" + payIDForLT + ", payIDForDX=" + payIDForDX
            + ", repeatPay=" + repeatPay + "]";
    }

    /**
     * Two beans are equal when their payIDs match; name, price and codes are ignored. Anything
     * that is not a PayBean is not equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(!(obj instanceof PayBean))
            return result;
        PayBean payBean = (PayBean)obj;
        if(payBean.getPayID().equals(this.getPayID()))
            return true;
        return result;
    }    

    /**
     * From the payID alone, as equals.
     */
    @Override
    public int hashCode()
    {
        return payID == null ? 0 : payID.hashCode();
    }
}
