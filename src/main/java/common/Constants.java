package common;

/** Constants of the pay screens. */
public final class Constants {

    private Constants() {
    }

    /** WeChat's package name. */
    public static String getWechatPackage() {
        return "com.tencent.mm";
    }
}
