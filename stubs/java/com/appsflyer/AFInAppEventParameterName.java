// Stand-in for the AppsFlyer SDK's AFInAppEventParameterName (the parameter names the app uses).
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
    public static final String QUANTITY = "af_quantity";
    public static final String CONTENT_ID = "af_content_id";
    public static final String RECEIPT_ID = "af_receipt_id";
}
