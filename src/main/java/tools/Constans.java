package tools;

/**
 * APP_ID is a compile-time constant, so classes using it copy the value when they are compiled.
 */
public class Constans {
    //微信支付到APPID
    public static  final  String APP_ID = "YOUR_WECHAT_APP_ID";//换成支付商提供的APP ID
}
