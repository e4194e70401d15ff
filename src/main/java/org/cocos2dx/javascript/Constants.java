/*
 * Fixed values for the app: backend endpoints built on one base address, local HTML pages loaded
 * from the APK's assets, ad SDK keys, and the consent dialog's texts.
 */
package org.cocos2dx.javascript;

/**
 * Addresses and texts. The backend's address is the setting "backend", this machine by default.
 */
public class Constants {
    public static String BASE_URL = System.getProperty("backend", "http://127.0.0.1:8765/");
    /**
     * Built from BASE_URL once, when the class initialises in declaration order, so assigning
     * BASE_URL later leaves this and SUGGESS on the old address. The default base ends in a slash,
     * so paths are appended with no separator.
     */
    public static String shenheUrl = BASE_URL + "audit";
    public static String SUGGESS = BASE_URL + "feedback";

    public static final String AGREEMENT = "file:///android_asset/files/agreement.html";
    public static final String PRIVACY = "file:///android_asset/files/privacy.html";
    public static final String SDKLIST = "file:///android_asset/files/sdk_list.html";
    public static final String PERMISSIONDESCRIPTION = "file:///android_asset/files/permission.html";

    public static final String toponAppid = "topon_app_id";
    public static final String toponAppKey = "topon_app_key";

    public static final String PRIVACYCONTENT = "欢迎使用种植笔记！我们非常重视您的个人信息和隐私保护。"
            + "在您使用本应用前，请仔细阅读《用户协议》与《隐私政策》。\n\n"
            + "1. 为向您提供服务，我们会申请网络权限，并读取设备标识信息用于统计与安全风控；\n"
            + "2. 您记录的种植笔记只保存在本设备上；\n"
            + "3. 未经您同意，我们不会向第三方提供您的个人信息。\n\n"
            + "如您同意以上内容，请点击“同意”开始使用我们的服务。";

    public static final String TIPS = "我们需要您同意《用户协议》与《隐私政策》后才能继续为您提供服务。"
            + "如您不同意，将无法使用本应用。";
}
