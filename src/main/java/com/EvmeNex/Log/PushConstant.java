/*
 * Holds the three report addresses; the idg, envtype and kk form values; the key that is appended
 * to the data before md5 signing; the name of the preferences file; and an action name and a
 * client name.
 */
package com.EvmeNex.Log;

public class PushConstant {
    public static final String Config_address_prefix = "http://ad.studio.example/1.5/get_channel_iap_status.php";
    public static final String ControlKK = "YOUR_CONTROL_KEY";
    public static final String ENVTYPE = "PRD";
    public static final String FIR_INSTALL_ACTION = "login_hjdt";
    public static final String FIR_INSTALL_CLIENT = "fir_install_client";
    public static final String IDG = "20160118";
    public static final String K = "YOUR_KEY";
    public static final String Login_address_prefix = "http://statistics.studio.example/order_manager/login.php";
    public static final String PUSH_SHARED_FILE = "shared_file";
    public static final String Pay_address_prefix = "http://statistics.studio.example/order_manager/pay_hjdt.php";
}
