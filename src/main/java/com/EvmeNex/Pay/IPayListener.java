package com.EvmeNex.Pay;

/**
 * Receives the result of one pay call.
 */
public interface IPayListener
{
    void paySuccess(PayBean pl);

    void payError(PayBean pl, String resultCode);
}
